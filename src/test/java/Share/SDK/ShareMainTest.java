package Share.SDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import cn.sharesdk.framework.authorize.AuthorizeActivity;

import org.cocos2dx.games.game_2;
import org.cocos2dx.lib.Lua;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareMainTest {
	private game_2 game;

	@Before
	public void startGame() {
		Lua.reset();
		game = Robolectric.buildActivity(game_2.class).setup().get();
		configure(true, true, true);
	}

	private void configure(boolean sina, boolean qq, boolean wechat) {
		Lua.call(game, () -> {
			ShareMain.ReviseShareConfig(1, "sinaKey", "sinaSecret", sina, "http://127.0.0.1/cb");
			ShareMain.ReviseShareConfig(2, "qqId", "qqKey", qq, "");
			ShareMain.ReviseShareConfig(3, "wxId", "wxSecret", wechat, "");
		});
	}

	private Dialog chooser() {
		Lua.call(game, () -> ShareMain.ShareMessages("Title", "text ", "http://127.0.0.1/i.png", "http://127.0.0.1/u", "site"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private View view(Dialog dialog, String id) {
		return dialog.findViewById(game.getResources().getIdentifier(id, "id", game.getPackageName()));
	}

	private void tap(Dialog dialog, String id) {
		view(dialog, id).performClick();
		shadowOf(game.getMainLooper()).idle();
	}

	private void installClient(String pkg) {
		ResolveInfo client = new ResolveInfo();
		client.activityInfo = new ActivityInfo();
		client.activityInfo.packageName = pkg;
		client.activityInfo.name = pkg + ".Share";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg), client);
	}

	@Test
	public void chooserOffersOnlyEnabledPlatforms() {
		configure(false, true, false);
		Dialog dialog = chooser();
		assertNull(view(dialog, "sinaweibo"));
		assertNull(view(dialog, "wechat"));
		assertNull(view(dialog, "wechatmoments"));
		assertNotNull(view(dialog, "qq"));
		assertNotNull(view(dialog, "qzone"));
	}

	@Test
	public void cancellingChooserReportsCancel() throws Exception {
		tap(chooser(), "cancel");
		assertEquals("CANCEL", Lua.event("ShareEvent").getString("result"));
	}

	@Test
	public void wechatWithoutClientReportsNoInstallation() throws Exception {
		tap(chooser(), "wechatmoments");
		assertEquals("NoInstallationWeiXin_ERROR", Lua.event("ShareEvent").getString("result"));
	}

	@Test
	public void installedClientGetsShareWithSinaTextCustomised() throws Exception {
		installClient("com.sina.weibo");
		installClient("com.tencent.mm");
		tap(chooser(), "sinaweibo");
		assertEquals("Success", Lua.event("ShareEvent").getString("result"));
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.sina.weibo", sent.getPackage());
		assertEquals("text http://127.0.0.1/u", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Title", sent.getStringExtra(Intent.EXTRA_SUBJECT));

		tap(chooser(), "wechat");
		assertEquals("Success", Lua.event("ShareEvent").getString("result"));
		sent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("text ", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withoutClientAuthorizationPageIsCustomisedAndShareFails() throws Exception {
		tap(chooser(), "qzone");
		JSONObject event = Lua.event("ShareEvent");
		assertEquals("ERROR", event.getString("result"));
		assertTrue(event.getString("errordescribe").contains("QZone"));

		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(AuthorizeActivity.class.getName(), page.getComponent().getClassName());
		AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class, page).setup().get();
		assertEquals(View.GONE, authorize.findViewById(game.getResources().getIdentifier("ssdk_logo", "id", game.getPackageName())).getVisibility());
		authorize.findViewById(game.getResources().getIdentifier("ssdk_back", "id", game.getPackageName())).performClick();
		assertTrue(authorize.isFinishing());
	}
}
