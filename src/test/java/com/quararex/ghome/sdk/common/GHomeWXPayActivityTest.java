package com.quararex.ghome.sdk.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GHomeWXPayActivityTest {

	@Test
	public void wechatPayResultPageRelaysToListener() {
		final List<Object> relayed = new ArrayList<Object>();
		GHomeWXPayActivity.setWXPayListener(new GHomeActivityListener() {
			public void onCreate(Activity activity) {
				relayed.add(activity);
			}

			public void onNewIntent(Intent intent, Activity activity) {
				relayed.add(intent);
			}
		});
		ActivityController<GHomeWXPayActivity> page = Robolectric.buildActivity(GHomeWXPayActivity.class).setup();
		Intent result = new Intent().putExtra("errCode", 0);
		page.newIntent(result);
		assertEquals(List.of(page.get(), result), relayed);

		GHomeWXPayActivity.destroyWXPayListener();
		Robolectric.buildActivity(GHomeWXPayActivity.class).setup();
		assertEquals(2, relayed.size());
	}
}
