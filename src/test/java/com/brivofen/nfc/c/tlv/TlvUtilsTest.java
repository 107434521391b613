package com.brivofen.nfc.c.tlv;

import static org.junit.Assert.*;

import com.valnovio.common.exception.TlvException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TlvUtilsTest {

	@Test
	public void lengthsAreBigEndianUpToEightBytes() throws Exception {
		assertEquals(0x7F, TlvUtils.parseLength(new byte[] { 0x7F }));
		assertEquals(0x0100, TlvUtils.parseLength(new byte[] { 0x01, 0x00 }));
		assertEquals(0x81FF01L, TlvUtils.parseLength(new byte[] { (byte) 0x81, (byte) 0xFF, 0x01 }));
		try {
			TlvUtils.parseLength(new byte[9]);
			fail();
		} catch (TlvException e) {
			assertEquals("TLV Length is overflow", e.getMessage());
		}
		try {
			TlvUtils.parseLength(new byte[] { (byte) 0x80, 0, 0, 0, 0, 0, 0, 0 });
			fail();
		} catch (TlvException e) {
			assertEquals("TLV Length is overflow", e.getMessage());
		}
	}

	@Test
	public void tagBitsClassConstructedAndMultiByte() {
		assertTrue(TlvUtils.isContextSpecific((byte) 0x9F));
		assertFalse(TlvUtils.isContextSpecific((byte) 0x57));
		assertTrue(TlvUtils.isConstructed((byte) 0x70));
		assertTrue(TlvUtils.isConstructed((byte) 0xBF));
		assertFalse(TlvUtils.isConstructed((byte) 0x9F));
		assertTrue(TlvUtils.isMultiByteTag((byte) 0x5F));
		assertFalse(TlvUtils.isMultiByteTag((byte) 0x57));
	}

	@Test
	public void hexBothWaysAndPadding() throws Exception {
		assertArrayEquals(new byte[] { (byte) 0x9F, 0x26, 0x08 }, TlvUtils.hexToBytes("9f2608"));
		assertArrayEquals(new byte[] { 0x0A, (byte) 0xBC }, TlvUtils.hexToBytes("ABC"));
		assertEquals("009FAF", TlvUtils.toHexString(new byte[] { 0, (byte) 0x9F, (byte) 0xAF }));
		try {
			TlvUtils.hexToBytes("");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("value is null", e.getMessage());
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TlvUtils.writeByte(out, (byte) 0x9F);
		assertEquals((byte) 0x9F, TlvUtils.readByte(new ByteArrayInputStream(out.toByteArray())));
	}

	@Test
	public void findsTagsAnywhereInTree() {
		TlvNode fci = new TlvNode("6F");
		TlvNode proprietary = new TlvNode("A5");
		TlvNode entry = new TlvNode("61");
		fci.getChildren().add(new TlvNode("84"));
		fci.getChildren().add(proprietary);
		proprietary.getChildren().add(entry);
		entry.getChildren().add(new TlvNode("4F"));

		assertTrue(TlvUtils.hasTagInTree(fci, new ArrayList<String>(Arrays.asList(null, "9F38", "4F"))));
		assertTrue(TlvUtils.hasTagInTree(fci, new ArrayList<String>(Arrays.asList("6F"))));
		assertFalse(TlvUtils.hasTagInTree(fci, new ArrayList<String>(Arrays.asList("57", "9F26"))));
	}
}
