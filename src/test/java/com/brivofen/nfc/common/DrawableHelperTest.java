package com.brivofen.nfc.common;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableHelperTest {
	private Context context;
	private int length;

	/** nfc_std.bin: 7 bytes of something else, then a 40x20 PNG. */
	@Before
	public void writeCache() throws Exception {
		context = RuntimeEnvironment.getApplication();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		length = png.size();
		FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "nfc_std.bin"));
		out.write(new byte[7]);
		png.writeTo(out);
		out.close();
	}

	private static Bitmap bitmap(Object drawable) {
		return ((BitmapDrawable) drawable).getBitmap();
	}

	@Test
	public void imagesComeFromCacheFilePlainScaledAndInRect() {
		Bitmap plain = bitmap(DrawableHelper.loadFileDrawable(context, 7, length));
		assertEquals(40, plain.getWidth());
		assertEquals(20, plain.getHeight());

		Bitmap scaled = bitmap(DrawableHelper.loadFileDrawableScaled(context, 7, length, 480, 320, 40, 10));
		assertEquals(400, scaled.getWidth());
		assertEquals(300, scaled.getHeight());

		Bitmap inRect = bitmap(DrawableHelper.loadFileDrawableInRect(context, 7, length, 480, 120));
		assertEquals(240, inRect.getWidth());
		assertEquals(120, inRect.getHeight());

		assertNull(DrawableHelper.loadFileDrawable(context, 7, length + 1));
		new File(context.getCacheDir(), "nfc_std.bin").delete();
		assertNull(DrawableHelper.loadFileDrawableInRect(context, 7, length, 480, 120));
	}

	@Test
	public void resourceDrawableAndColorStates() {
		assertNotNull(DrawableHelper.loadDrawable(context, com.belvatro.woool.guaji.R.drawable.icon_app, 0));

		ColorStateList colors = DrawableHelper.createColorStateList(Color.BLACK, Color.RED, Color.GRAY, Color.WHITE);
		assertEquals(Color.BLACK, colors.getDefaultColor());
		assertEquals(Color.RED, colors.getColorForState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed }, 0));
		assertEquals(Color.GRAY, colors.getColorForState(new int[] {}, 0));
		assertEquals(Color.WHITE, colors.getColorForState(new int[] { android.R.attr.state_enabled }, 0));
	}
}
