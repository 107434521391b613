package com.brivofen.nfc.card;

import static org.junit.Assert.*;

import com.brivofen.nfc.c.tlv.TlvUtils;
import com.valnovio.common.exception.CardException;
import com.valnovio.common.exception.CardStatusException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInCard.class)
public class CardCommanderTest {
	private CardCommander card;

	@Before
	public void connectCard() throws Exception {
		NfcManagerTest.freshManager().connect(StandInCard.tag());
		card = CardCommander.getInstance();
	}

	private static String hex(byte[] bytes) {
		return TlvUtils.toHexString(bytes);
	}

	@Test
	public void paysThroughSelectGpoReadRecordAndGenerateAc() throws Exception {
		String ppse = hex(card.selectApplication("2PAY.SYS.DDF01".getBytes()));
		assertTrue(ppse, ppse.startsWith("6F21840E") && ppse.endsWith("4F08" + StandInCard.AID));

		String fci = hex(card.selectApplication(TlvUtils.hexToBytes(StandInCard.AID)));
		assertTrue(fci, fci.contains("9F38069F02065F2A02"));

		assertEquals("80067C0008010100", hex(card.getProcessingOptions(TlvUtils.hexToBytes("83080000000001000156"))));

		String record = hex(card.readRecord(1, 1));
		assertTrue(record, record.contains("57116212260000000000001D2812"));

		String ac = hex(card.generateAC((byte) 0x80, TlvUtils.hexToBytes("000000000100015620240101")));
		assertTrue(ac, ac.startsWith("77149F2701809F36020001"));
		String again = hex(card.generateAC((byte) 0x80, TlvUtils.hexToBytes("000000000100015620240101")));
		assertTrue(again, again.startsWith("77149F2701809F36020002"));
		assertNotEquals(ac.substring(28), again.substring(28));
	}

	@Test
	public void wrongLeIsResentWithTheLengthTheCardAsks() throws Exception {
		byte[] record = card.transmit((byte) 0x00, (byte) 0xB2, (byte) 0x01, (byte) 0x0C, null, 5);
		assertEquals(StandInCard.RECORD, hex(record));
	}

	@Test
	public void errorStatusAndShortAnswersRaise() throws Exception {
		try {
			card.selectApplication(TlvUtils.hexToBytes("A000000004101000"));
			fail();
		} catch (CardStatusException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("00A40400") && e.getMessage().endsWith("0x6A82"));
		}
		try {
			card.readRecord(2, 1);
			fail();
		} catch (CardStatusException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("00B20114") && e.getMessage().endsWith("0x6A83"));
		}
		try {
			card.getProcessingOptions(TlvUtils.hexToBytes("8300"));
			fail();
		} catch (CardStatusException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("80A80000") && e.getMessage().endsWith("0x6700"));
		}
		StandInCard.glitch = new byte[] { (byte) 0x90 };
		try {
			card.readRecord(1, 1);
			fail();
		} catch (CardException e) {
			assertEquals(CardException.class, e.getClass());
		}
		StandInCard.glitch = new byte[] { 0x61, 0x10 };
		try {
			card.readRecord(1, 1);
			fail();
		} catch (CardException e) {
			assertEquals(CardException.class, e.getClass());
		}
	}
}
