package com.brivofen.nfc.card;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.brivofen.nfc.c.tlv.TlvUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * The tests' stand-in bank card (a device): a contactless debit card behind Robolectric's IsoDep that answers each
 * command APDU as such a card does. A command with data that answers data (SELECT, GET PROCESSING OPTIONS,
 * GENERATE AC) answers 61xx and hands the data to GET RESPONSE; READ RECORD with an Le other than its length answers
 * 6Cxx. Unknown application 6A82, unknown record 6A83, wrong GPO data 6700, unknown instruction 6D00.
 */
@Implements(IsoDep.class)
public class StandInCard extends ShadowIsoDep {
	static final String PPSE = TlvUtils.toHexString("2PAY.SYS.DDF01".getBytes());
	static final String AID = "A000000333010101";
	static final String RECORD = "70255711" + "6212260000000000001D28122200000000" + "5F200F" + TlvUtils.toHexString("ZHANG/SAN      ".getBytes());

	/** The card was taken out of the field. */
	static boolean away;
	/** A raw answer the card gives to the next command instead of its own (a glitch). */
	static byte[] glitch;
	static int atc;

	private byte[] pending;

	static Tag tag() {
		return Tag.createMockTag(new byte[] { 1, 2, 3, 4 }, new int[] { TagTechnology.ISO_DEP }, new Bundle[] { new Bundle() }, 0L);
	}

	static void reset() {
		away = false;
		glitch = null;
		atc = 0;
	}

	@Implementation
	protected byte[] transceive(byte[] apdu) throws IOException {
		if (away)
			throw new TagLostException("Tag was lost.");
		byte[] answer = glitch != null ? glitch : answer(apdu);
		glitch = null;
		return answer;
	}

	private byte[] answer(byte[] apdu) throws IOException {
		int ins = apdu[1] & 0xff, p1 = apdu[2] & 0xff, p2 = apdu[3] & 0xff;
		byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + apdu[4]) : new byte[0];
		String hex = TlvUtils.toHexString(data);
		if (ins == 0xC0) {
			byte[] out = pending;
			pending = null;
			return out == null ? sw("6985") : concat(out, sw("9000"));
		} else if (ins == 0xA4) {
			if (hex.equals(PPSE))
				return later("6F21840E" + PPSE + "A50FBF0C0C610A4F08" + AID);
			if (hex.equals(AID))
				return later("6F1C8408" + AID + "A510500544454249549F38069F02065F2A02");
			return sw("6A82");
		} else if (ins == 0xA8) {
			if (!hex.startsWith("8308") || data.length != 10)
				return sw("6700");
			return later("80067C0008010100");
		} else if (ins == 0xB2) {
			if (p1 != 1 || p2 != (1 << 3 | 4))
				return sw("6A83");
			byte[] record = TlvUtils.hexToBytes(RECORD);
			int le = apdu[apdu.length - 1] & 0xff;
			if (le != 0 && le != record.length)
				return new byte[] { 0x6C, (byte) record.length };
			return concat(record, sw("9000"));
		} else if (ins == 0xAE) {
			atc++;
			String counter = String.format("%04X", atc);
			byte[] ac = sha256(concat(data, TlvUtils.hexToBytes(counter)));
			return later("77149F2701" + String.format("%02X", p1 & 0xC0) + "9F3602" + counter + "9F2608" + TlvUtils.toHexString(ac).substring(0, 16));
		}
		return sw("6D00");
	}

	private byte[] later(String hex) {
		pending = TlvUtils.hexToBytes(hex);
		return new byte[] { 0x61, (byte) pending.length };
	}

	private static byte[] sha256(byte[] data) throws IOException {
		try {
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private static byte[] sw(String hex) {
		return TlvUtils.hexToBytes(hex);
	}

	private static byte[] concat(byte[] a, byte[] b) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(a, 0, a.length);
		out.write(b, 0, b.length);
		return out.toByteArray();
	}
}
