package com.brivofen.nfc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brivofen.nfc.ui.PayStartActivity;
import com.brivofen.nfc.ui.SwiperCardActivity;
import com.brivofen.nfcstd.BrivoFen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PayLauncherTest {

	@Test
	public void activityStartsCardScreenAndPayScreensWithExtras() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PayLauncher launcher = new PayLauncher(activity);

		launcher.readCardNo();
		IntentForResult read = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SwiperCardActivity.class.getName(), read.intent.getComponent().getClassName());
		assertEquals(BrivoFen.cardNoCod, read.requestCode);
		assertFalse(read.intent.getBooleanExtra("ispay", true));
		assertTrue(read.intent.getBooleanExtra("isGetCardNo", false));

		launcher.startPay("{\"orderId\":\"7\"}", "6212260000000000001", true);
		IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PayStartActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(BrivoFen.reqCod, pay.requestCode);
		Bundle extras = pay.intent.getExtras();
		assertTrue(extras.getBoolean("ispay"));
		assertFalse(extras.getBoolean("isGetCardNo"));
		assertTrue(extras.getBoolean("mode"));
		assertEquals("{\"orderId\":\"7\"}", extras.getString("parames"));
		assertEquals("6212260000000000001", extras.getString("cardNo"));

		launcher.startPayWithoutCard("{}", false);
		Intent noCard = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertFalse(noCard.hasExtra("cardNo"));
		assertFalse(noCard.getBooleanExtra("mode", true));
	}

	@Test
	public void fragmentStartsScreensForItsOwnResult() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Fragment fragment = new Fragment();
		activity.getSupportFragmentManager().beginTransaction().add(fragment, "pay").commit();
		activity.getSupportFragmentManager().executePendingTransactions();

		new PayLauncher(fragment).readCardNo();
		IntentForResult read = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SwiperCardActivity.class.getName(), read.intent.getComponent().getClassName());
		assertEquals(BrivoFen.cardNoCod, read.requestCode & 0xffff);

		new PayLauncher(fragment).startPayWithoutCard("{}", true);
		IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PayStartActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(BrivoFen.reqCod, pay.requestCode & 0xffff);
		assertTrue(pay.requestCode >> 16 > 0);
	}
}
