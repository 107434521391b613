package com.dorrevik.fragment;

import static com.dorrevik.SdkTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorrevik.Dorrevik;
import com.dorrevik.activity.SdkActivity;
import com.dorrevik.data.to.CenterMessageTO;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;
import com.dorrevik.widget.FloatMenuPopup;
import com.google.gson.Gson;
import com.unionpay.uppay.PayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.DorrevikServer;

@RunWith(RobolectricTestRunner.class)
public class SdkPagesTest {
	private DorrevikServer server;
	private Application app;

	@Before
	public void start() throws Exception {
		server = startServer();
		app = RuntimeEnvironment.getApplication();
		Dorrevik.getInstance(app, "1001");
		Util.saveUser(app, new Gson().fromJson("{\"mid\":10001,\"token\":\"token-10001\",\"session_id\":\"session-10001\","
				+ "\"access_token\":\"at-10001\",\"task\":{\"count\":5,\"completed_count\":1}}", UserTO.class));
	}

	@After
	public void stop() {
		Dorrevik.getInstance().destroy();
		PayTask.setPaid(false);
		server.stop();
	}

	private SdkActivity open(int position, String link) {
		Intent intent = new Intent(app, SdkActivity.class).putExtra("KEY_POSITION", position).putExtra("KEY_LINK", link)
				.putExtra("KEY_TITLE", "标题");
		return Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
	}

	private static CommonWebviewFragment web(Activity page) {
		return (CommonWebviewFragment) page.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private boolean route(SdkActivity page, String route) {
		WebView view = web(page).webView;
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://" + server.host + "/pay/" + route + "?order=1");
	}

	@Test
	public void personalCentreLoadsWithParamsSessionHeaderMenuAndBridges() throws Exception {
		SdkActivity page = open(12, null);
		WebView view = web(page).webView;
		assertEquals("http://" + server.host + "/page/personal?app_id=1001&mid=10001&token=token-10001&oa_at=at-10001&oa_appid=1001&_f=sdk",
				shadowOf(view).getLastLoadedUrl());
		JSONObject head = new JSONObject(shadowOf(view).getLastAdditionalHttpHeaders().get("HEAD"));
		assertEquals("session-10001", head.getString("session_id"));

		await(() -> DatabaseUtil.getInstance(app).getFloatMenuItems(1).size() == 4);
		page.findViewById(ResourceIds.id.menu_button).performClick();
		FloatMenuPopup menu = (FloatMenuPopup) shadowOf(app).getLatestPopupWindow();
		GridView grid = (GridView) menu.getContentView().findViewById(ResourceIds.IdRes.float_menu_grid);
		grid.performItemClick(null, 0, 0);
		assertEquals("http://" + server.host + "/page/gift?nfc=0", shadowOf(view).getLastLoadedUrl());
		grid.performItemClick(null, 2, 2);
		assertEquals(13, nextStarted().getIntExtra("KEY_POSITION", 0));
		grid.performItemClick(null, 3, 3);
		assertEquals(1, shadowOf(view).getReloadInvocations());
		menu.dismiss();

		CommonWebviewBridge bridge = (CommonWebviewBridge) shadowOf(view).getJavascriptInterface("androidtojs");
		bridge.setTitle("我的");
		bridge.showTabs(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("我的", ((TextView) page.findViewById(ResourceIds.id.title_text)).getText());
		assertEquals(View.VISIBLE, page.findViewById(ResourceIds.id.tab_group).getVisibility());
		bridge.close();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
	}

	@Test
	public void navigationsCarryTheUserOnlyToTheVendorsHostsAndRecreatedPageStaysOne() throws Exception {
		SdkActivity page = open(5, "http://" + server.host + "/page/help");
		WebView view = web(page).webView;
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.d.cn/a");
		assertEquals("http://www.d.cn/a?oa_at=at-10001&oa_appid=1001&_f=sdk", shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://d.cn.games.example/a");
		assertEquals("http://d.cn.games.example/a", shadowOf(view).getLastLoadedUrl());

		Intent intent = new Intent(app, SdkActivity.class).putExtra("KEY_POSITION", 5).putExtra("KEY_LINK", "http://" + server.host + "/page/help");
		SdkActivity recreated = Robolectric.buildActivity(SdkActivity.class, intent).setup().recreate().get();
		assertEquals(1, ((ViewGroup) recreated.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void missionPageReadsTaskProgressAndBackGoesThroughHistory() throws Exception {
		SdkActivity page = open(5, "http://" + server.host + "/account/mission");
		WebView view = web(page).webView;
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		assertEquals("javascript:getSignStatus()", shadowOf(view).getLastEvaluatedJavascript());
		shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"1\"");
		assertEquals(1, Util.getUserTO(app).getSignStatus());
		assertEquals(1, new Gson().fromJson(Util.getFromSharedPreferences("dcn_user", app, (String) null), UserTO.class).getSignStatus());
		Object task = shadowOf(view).getJavascriptInterface("task");
		task.getClass().getMethod("task", String.class).invoke(task, "{\"count\":6,\"completed\":4}");
		assertEquals(4, Util.getUserTO(app).getTaskTo().getCompletedCount());
		assertEquals(6, Util.getUserTO(app).getTaskTo().getCount());

		shadowOf(view).setCanGoBack(true);
		page.onBackPressed();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		shadowOf(view).setCanGoBack(false);
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void fileChooserAndDownloadsLeaveThePage() throws Exception {
		SdkActivity page = open(5, "http://" + server.host + "/page/help");
		WebView view = web(page).webView;
		List<Uri> chosen = new ArrayList<Uri>();
		shadowOf(view).getWebChromeClient().onShowFileChooser(view, (ValueCallback<Uri[]>) uris -> chosen.add(uris[0]), null);
		Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
		assertEquals(Uri.parse("file:///sdcard/a.png"), chosen.get(0));
		ValueCallback<Uri[]> answers = uris -> chosen.add(uris == null ? null : uris[0]);
		shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers, null);
		chooser = shadowOf(page).getNextStartedActivityForResult().intent;
		shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files.example/doc/1")));
		assertEquals(Uri.parse("content://files.example/doc/1"), chosen.get(1));
		shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers, null);
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(3, chosen.size());
		assertNull(chosen.get(2));

		shadowOf(view).getDownloadListener().onDownloadStart("http://" + server.host + "/files/game.apk", "", "", "", 0);
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://" + server.host + "/files/game.apk", download.getDataString());

		shadowOf(app).checkActivities(true);
		shadowOf(view).getDownloadListener().onDownloadStart("magnet:?xt=urn:btih:1", "", "", "", 0);
		new DownloadTask(web(page), "http://" + server.host + "/files/game%2Fv2.apk").run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "v2.apk").isFile());
	}

	@Test
	public void paymentRoutesEndAtBillingStandInsUnpaid() throws Exception {
		SdkActivity page = open(5, "http://" + server.host + "/page/pay");
		assertTrue(route(page, "alipayclient.do"));
		await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

		assertTrue(route(page, "upmpclient.do"));
		await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		Intent unionPay = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(PayActivity.class.getName(), unionPay.getComponent().getClassName());
		assertEquals("partner=stand-in&order=1", unionPay.getStringExtra("tn"));
		shadowOf(page).receiveResult(unionPay, Activity.RESULT_CANCELED, new Intent().putExtra("respCode", "02"));
		assertEquals(1, shadowOf(web(page).webView).getReloadInvocations());

		assertTrue(route(page, "nfcclient.do"));
		await(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		assertEquals("com.brivofen.nfc.ui.PayStartActivity",
				shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

		while (shadowOf(app).getNextStartedActivity() != null)
			;
		assertTrue(route(page, "changeAgreementSign.do"));
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals("alipays://platformapi/startapp?appId=20000067&url=partner=stand-in&order=1",
				shadowOf(app).getNextStartedActivity().getDataString());

		assertTrue(route(page, "wxNowPayclient.do"));
		await(() -> !web(page).signPending);
		assertTrue(server.requests.contains("GET /pay/wxNowPayclient.do?order=1"));

		WebView view = web(page).webView;
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:95555"));
		assertEquals("tel:95555", nextStarted().getDataString());
	}

	private MessageContentFragment messages(long type, String name) {
		CenterMessageTO center = new CenterMessageTO();
		center.setId(type);
		center.setName(name);
		Intent intent = new Intent(app, SdkActivity.class).putExtra("KEY_POSITION", 13).putExtra("KEY_MESSAGE_TYPE", center);
		SdkActivity page = Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
		return (MessageContentFragment) page.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private static void pull(View list, float distance) {
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
	}

	@Test
	public void systemMessagesAreStoredShownOfflineAndMarkedRead() throws Exception {
		MessageContentFragment fragment = messages(1, "系统消息");
		await(() -> fragment.systemMessages.size() == 3);
		assertEquals("系统消息", ((TextView) fragment.getView().findViewById(ResourceIds.IdRes.messageTitleText)).getText());
		assertEquals(3, DatabaseUtil.getInstance(app).getMessagesByCategory("1").size());
		assertTrue(server.requests.contains("POST /msg/system?mid=10001&session_id=session-10001&page=1&types=1"));
		server.refusing.add("/msg/system");
		pull(fragment.listView, 500);
		assertTrue(fragment.listView.isRefreshing());
		await(() -> !fragment.listView.isRefreshing());
		server.refusing.clear();

		server.failing.add("/msg/system");
		MessageContentFragment offline = messages(1, "系统消息");
		await(() -> offline.systemMessages.size() == 3);
		ListView list = offline.listView.getRefreshableView();
		View item = list.getAdapter().getView(0, null, list);
		assertEquals("系统消息1", ((TextView) item.findViewById(ResourceIds.IdRes.messageItemTitle)).getText());

		offline.getView().findViewById(ResourceIds.IdRes.messageHelpButton).performClick();
		assertEquals(14, nextStarted().getIntExtra("KEY_POSITION", 0));
		offline.getActivity().onBackPressed();
		await(() -> server.requests.contains("POST /msg/read?session_id=session-10001&type=1&mid=10001"));
		assertTrue(offline.getActivity().isFinishing());
	}

	@Test
	public void announcementsPageOnLastItemAndRefreshOnPull() throws Exception {
		MessageContentFragment fragment = messages(113, "公告");
		await(() -> fragment.announcements.size() == 20);
		ListView list = fragment.listView.getRefreshableView();
		list.getAdapter().getView(0, null, list).findViewById(ResourceIds.IdRes.messageItemDetail).performClick();
		assertEquals("http://" + server.host + "/page/msg0", nextStarted().getStringExtra("KEY_LINK"));
		new com.dorrevik.fragment.MessageNextPageListener(fragment).onScroll(list, 15, 5, 20);
		await(() -> fragment.announcements.size() == 25);
		assertEquals(2, fragment.loadedPage);

		pull(fragment.listView, 10);
		assertFalse(fragment.listView.isRefreshing());
		pull(fragment.listView, 500);
		assertTrue(fragment.listView.isRefreshing());
		await(() -> fragment.announcements.size() == 20 && !fragment.listView.isRefreshing());
		assertEquals(1, fragment.loadedPage);

		server.refusing.add("/msg/announcements");
		pull(fragment.listView, 500);
		assertTrue(fragment.listView.isRefreshing());
		await(() -> !fragment.listView.isRefreshing());
		assertEquals(20, fragment.announcements.size());
	}

	@Test
	public void reusedMessageRowKeepsItsNewMessage() throws Exception {
		MessageContentFragment fragment = messages(113, "公告");
		await(() -> fragment.announcements.size() == 20);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = fragment.listView.getRefreshableView();
		View row = list.getChildAt(list.getHeaderViewsCount());
		TextView content = (TextView) row.findViewById(ResourceIds.IdRes.messageItemContent);
		fragment.announcementAdapter.getView(0, row, list);
		Thread.sleep(300);
		fragment.announcementAdapter.getView(1, row, list);
		while (!shadowOf(Looper.getMainLooper()).isIdle()) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			assertEquals("公告2的内容", content.getText().toString().trim());
		}
	}
}
