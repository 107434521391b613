package com.dorrevik.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevik.data.to.QQGroup;
import com.dorrevik.util.ResourceIds.IdRes;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private Activity activity;
	private final List<String> clicks = new ArrayList<String>();

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static String text(android.app.Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void choiceAndImageDialogsCallTheirButtonListeners() {
		ChoiceDialog choice = new ChoiceDialog(activity);
		choice.setTwoButtons("左", "右", v -> clicks.add("left"), v -> clicks.add("right"));
		choice.findViewById(IdRes.leftButton).performClick();
		choice.findViewById(IdRes.rightButton).performClick();
		choice.setOneButton("好", v -> clicks.add("single"));
		assertEquals(View.GONE, choice.findViewById(IdRes.twoButtonLayout).getVisibility());
		choice.findViewById(IdRes.singleButton).performClick();
		ChoiceDialog positiveOnly = new ChoiceDialog(activity);
		positiveOnly.setTwoButtons("确定", "取消", v -> clicks.add("positive only"), null);
		positiveOnly.findViewById(IdRes.singleButton).performClick();

		ImageDialog image = new ImageDialog(activity);
		image.setPositiveListener(v -> clicks.add("positive " + (v != null)));
		image.setSecondaryButton("查看", v -> clicks.add("second"));
		image.show();
		image.findViewById(IdRes.secondButton).performClick();
		assertTrue(image.isShowing());
		image.findViewById(IdRes.positiveButton).performClick();
		assertFalse(image.isShowing());
		image.show();
		image.onBackPressed();
		assertEquals(List.of("left", "right", "single", "positive only", "second", "positive true", "positive false"), clicks);
	}

	@Test
	public void confirmDialogShowsOnlyTheButtonsItWasGiven() {
		ConfirmDialog confirm = new ConfirmDialog(activity);
		confirm.setMessage("确认吗");
		confirm.setPositiveButton("确认", (dialog, which) -> clicks.add("confirm " + which));
		confirm.show();
		assertEquals("确认吗", text(confirm, IdRes.confirmMessage));
		assertEquals(View.GONE, confirm.findViewById(IdRes.cancelButton).getVisibility());
		confirm.findViewById(IdRes.confirmButton).performClick();
		assertEquals(List.of("confirm " + DialogInterface.BUTTON_POSITIVE), clicks);
	}

	@Test
	public void messageDialogCountsDownThenConfirmsByItself() {
		MessageDialog message = new MessageDialog(activity);
		message.setTitleText("公告");
		message.setConfirmButton("确定", 2, (dialog, which) -> clicks.add("confirmed"));
		message.show();
		assertEquals("确定(2)", text(message, IdRes.confirmButton));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("确定(1)", text(message, IdRes.confirmButton));
		assertTrue(clicks.isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(List.of("confirmed"), clicks);
		assertFalse(message.isShowing());

		MessageDialog plain = new MessageDialog(activity);
		plain.show();
		assertEquals(View.GONE, plain.findViewById(IdRes.dialogTitle).getVisibility());
		assertEquals(View.GONE, plain.findViewById(IdRes.confirmButton).getVisibility());
		plain.findViewById(IdRes.cancelButton).performClick();
		assertFalse(plain.isShowing());

		MessageDialog cancelled = new MessageDialog(activity);
		cancelled.setConfirmButton("确定", 2, (dialog, which) -> clicks.add("confirmed again"));
		cancelled.setOnDismissListener(dialog -> clicks.add("dismissed"));
		cancelled.show();
		cancelled.findViewById(IdRes.cancelButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(List.of("confirmed", "dismissed"), clicks);
	}

	@Test
	public void contactDialogCallsCopiesQqAndOpensSupport() {
		ContactDialog contact = new ContactDialog(activity);
		contact.findViewById(IdRes.phoneIcon).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		contact.setPhoneNumber("4001234567");
		contact.setQqNumber("800800");
		contact.findViewById(IdRes.phoneIcon).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001234567", call.getDataString());
		contact.findViewById(IdRes.qqIcon).performClick();
		assertEquals("800800", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("客服QQ号已复制到粘贴板", ShadowToast.getTextOfLatestToast());
		contact.findViewById(IdRes.webLink).performClick();
		assertEquals("http://support.example/", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_LINK"));
	}

	@Test
	public void qqGroupAndTipDialogsShowWhatTheyAreGiven() {
		Gson gson = new Gson();
		QqGroupDialog groups = new QqGroupDialog(activity, Arrays.asList(gson.fromJson("{\"name\":\"一群\",\"qq\":\"111\"}", QQGroup.class),
				gson.fromJson("{\"name\":\"二群\",\"qq\":\"222\"}", QQGroup.class)));
		groups.setItemClickListener((parent, view, position, id) -> clicks.add("group " + position));
		groups.setNegativeButton("关闭", v -> clicks.add("close"));
		ListView list = (ListView) groups.findViewById(IdRes.qqGroupList);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("二群", ((Button) second.findViewById(IdRes.qqGroupName)).getText());
		second.findViewById(IdRes.qqGroupNumber).performClick();
		groups.findViewById(IdRes.secondButton).performClick();
		assertEquals(View.GONE, groups.findViewById(IdRes.positiveButton).getVisibility());
		assertEquals(List.of("group 1", "close"), clicks);

		TipDialog tip = new TipDialog(activity);
		tip.setMessage("正在处理");
		tip.setMessage("");
		assertEquals("正在处理", text(tip, IdRes.tipMessage));
	}
}
