package com.brivofen.nfc.card;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInCard.class)
public class NfcManagerTest {
	private NfcManager nfc;

	/** A fresh NfcManager (a singleton) and card; the phone has NFC. */
	static NfcManager freshManager() throws Exception {
		Field instance = NfcManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		StandInCard.reset();
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		return NfcManager.getInstance();
	}

	@Before
	public void setUp() throws Exception {
		nfc = freshManager();
	}

	@Test
	public void foregroundDispatchForIsoDepCardsOnAndOff() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		nfc.init(activity);
		nfc.enableForeground(activity);
		ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity));
		assertSame(activity, adapter.getEnabledActivity());
		assertTrue(Arrays.asList(adapter.getTechLists()[0]).contains(IsoDep.class.getName()));
		assertTrue(adapter.getFilters()[0].hasAction(NfcAdapter.ACTION_NDEF_DISCOVERED));
		nfc.disableForeground(activity);
		assertSame(activity, adapter.getDisabledActivity());

		ShadowNfcAdapter.setNfcHardwareExists(false);
		Activity noNfc = Robolectric.buildActivity(Activity.class).setup().get();
		nfc.init(noNfc);
		nfc.enableForeground(noNfc);
		nfc.disableForeground(noNfc);
	}

	@Test
	public void connectsToCardAndTalksUntilItIsTakenAway() throws Exception {
		try {
			nfc.transceive(new byte[] { 0x00, (byte) 0xA4, 0x04, 0x00 });
			fail();
		} catch (IOException e) {
			assertEquals("未检测到银行卡！", e.getMessage());
		}
		try {
			nfc.connect(ShadowNfcAdapter.createMockTag());
			fail();
		} catch (IOException e) {
			assertEquals("刷卡错误！", e.getMessage());
		}

		nfc.connect(StandInCard.tag());
		assertTrue(nfc.isCardConnected());
		byte[] answer = nfc.transceive(new byte[] { 0x00, (byte) 0xB2, 0x09, 0x0C, 0x00 });
		assertArrayEquals(new byte[] { 0x6A, (byte) 0x83 }, answer);

		StandInCard.away = true;
		try {
			nfc.transceive(new byte[] { 0x00, (byte) 0xB2, 0x01, 0x0C, 0x00 });
			fail();
		} catch (IOException e) {
			assertFalse(nfc.isCardConnected());
		}
		StandInCard.away = false;
		nfc.connect(StandInCard.tag());
		assertTrue(nfc.isCardConnected());
	}
}
