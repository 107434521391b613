/*
 * Holds one message's header values and named fields, and converts the fields to and from a TLV
 * frame body. Encoding maps each name to its code through TlvConfigs for this serviceId, then
 * writes each value as a 2-byte tag, 2-byte length (value plus 4) and the value, padded to a
 * 4-byte boundary, optionally AES-encrypting the result. Decoding splits the body into tag/value
 * pairs, then looks up each code's name and type and stores a typed value, collecting repeated
 * string-list tags into one list. serviceId must be set before either direction, because the
 * lookups are per service.
 */
package com.belvatro.jf.sdk.push.avenue;

import android.text.TextUtils;
import android.util.Log;

import com.belvatro.jf.sdk.push.util.ByteConvert;
import com.belvatro.jf.sdk.push.util.SecurityHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TlvMessage {

	/**
	 * One undecoded field: its raw tag and value bytes, before any type lookup.
	 */
	class TlvInfo {

		short code;
		byte[] values;

		TlvInfo(short code, byte[] values) {
			this.code = code;
			this.values = values;
		}
	}

	private static String TAG = TlvMessage.class.getSimpleName();
	public static final String encoding = "utf-8";

	public int firstByte;
	public int returnCode;
	public int sequence;
	public int serviceId;
	public int msgId;

	/**
	 * Values are Integer, String, an ArrayList of String or byte[]; encodeMap skips values of any
	 * other type.
	 */
	private HashMap<String, Object> data = new HashMap<String, Object>();

	public TlvMessage() {
	}

	/**
	 * Takes a fresh sequence from the shared counter, whereas the no-argument constructor leaves
	 * it 0.
	 */
	public TlvMessage(int serviceId, int msgId) {
		this.serviceId = serviceId;
		this.msgId = msgId;
		this.sequence = TlvFrameUtil.nextSeq();
	}

	/**
	 * Pads to the next multiple of 4: a length of 5 adds 3 zero bytes, and a length of 8 adds
	 * none.
	 */
	private static void append00(ByteArrayOutputStream baos, int length) {
		int n = length % 4;
		if (n > 0) {
			int n1 = 4 - n;
			for (int i = 0; i < n1; i++) {
				baos.write(0);
			}
		}
	}

	/**
	 * Here the length includes the 4-byte tag/length header, but since 4 is itself a multiple of 4
	 * the padding count matches what append00 wrote for the bare value.
	 */
	private static void consume00(ByteBuffer bb, int length) {
		int n = 0;
		if (length % 4 > 0) {
			n = 4 - length % 4;
		}
		for (int i = 0; i < n; i++)
			bb.get();
	}

	public static byte[] encodeMap(HashMap<Short, Object> oMap)
			throws IOException {
		byte[] ret = null;
		// A null or empty map yields an empty body rather than null.
		if (oMap == null || oMap.size() == 0) {
			ret = new byte[0];
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				for (Map.Entry<Short, Object> entry : oMap.entrySet()) {
					Short tag = entry.getKey();
					Object o = entry.getValue();
					if (o != null && tag != null) {
						if ((o instanceof Integer)) {
							writeInt(baos, tag, (Integer) o);
						} else if ((o instanceof String)) {
							writeString(baos, tag, (String) o);
						} else if ((o instanceof ArrayList)) {

							// Each list item becomes its own TLV with the same tag; an item that
							// is not a String throws ClassCastException.
							@SuppressWarnings("rawtypes")
							ArrayList list = (ArrayList) o;
							for (int i = 0; i < list.size(); i++) {
								writeString(baos, tag, (String) list.get(i));
							}
						} else if ((o instanceof byte[])) {
							writeBytes(baos, tag, (byte[]) o);
						}
					}
				}
				ret = baos.toByteArray();
			} finally {
				baos.close();
			}
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	private void fromTlvMap(ArrayList<TlvInfo> list) {
		for (TlvInfo info : list) {
			int type = 0;
			short code = info.code;
			byte[] values = info.values;

			// Unknown codes give type 0 and a null key, so the field is silently dropped.
			type = TlvConfigs.getType(serviceId, code);
			String key = TlvConfigs.getKey(serviceId, code);

			if (type == TlvConfigs.TYPE_STRING
					|| type == TlvConfigs.TYPE_STRINGLIST) {
				try {
					String value = new String(values, encoding);
					if (type == TlvConfigs.TYPE_STRING) {
						data.put(key, value);
					} else {
						// Repeated tags of a string-list type append to the list already stored
						// under the same key.
						ArrayList<String> strList = (ArrayList<String>) data
								.get(key);
						if (strList == null) {
							strList = new ArrayList<String>();
						}
						strList.add(value);
						data.put(key, strList);
					}
				} catch (Exception e) {
					// A bad charset, or a key already holding a non-list value, makes this field
					// be skipped.
					Log.e(TAG, "tlv value is not a valid string");
				}
			} else if (type == TlvConfigs.TYPE_INT) {
				int value = ByteConvert.bytesToInt(values);
				data.put(key, Integer.valueOf(value));
			} else if (type == TlvConfigs.TYPE_BYTES) {
				data.put(key, values);
			}
		}
	}

	private HashMap<Short, Object> toTlvMap() {

		HashMap<Short, Object> map = new HashMap<Short, Object>();

		for (Map.Entry<String, Object> entry : this.data.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			// Unmapped names all resolve to code 0, so two of them collide and only one survives.
			map.put(TlvConfigs.getCode(serviceId, key), value);
		}

		return map;
	}

	private static void writeBytes(ByteArrayOutputStream baos, Short tag,
			byte[] array) throws IOException {
		baos.write(ByteConvert.shortToBytes(tag.shortValue()));
		// The length is stored as a short; values up to 65531 bytes still decode correctly because
		// decodeMap reads it as unsigned.
		short n = (short) (array.length + 4);
		baos.write(ByteConvert.shortToBytes(n));
		baos.write(array);
		append00(baos, array.length);
	}

	private static void writeInt(ByteArrayOutputStream baos, short tag,
			Integer value) throws IOException {
		baos.write(ByteConvert.shortToBytes(tag));
		// An int TLV is always 8 bytes, a 4-byte header plus a 4-byte value, so no padding is
		// needed.
		baos.write(ByteConvert.shortToBytes((short) 8));
		baos.write(ByteConvert.intToBytes(value.intValue()));
	}

	private static void writeString(ByteArrayOutputStream baos, Short tag,
			String value) throws IOException {
		baos.write(ByteConvert.shortToBytes(tag.shortValue()));
		byte[] values = value.getBytes(encoding);
		short n = (short) (values.length + 4);
		baos.write(ByteConvert.shortToBytes(n));
		baos.write(values);
		append00(baos, values.length);
	}

	/**
	 * Header fields are copied first so serviceId is in place before fromTlvMap resolves codes.
	 */
	public void decode(TlvFrame frame) throws Exception {
		this.firstByte = frame.magicByte;
		this.serviceId = frame.serviceId;
		this.msgId = frame.msgId;
		this.sequence = frame.sequence;
		this.returnCode = frame.returnCode;

		byte[] body = frame.body;
		if (body != null && body.length > 0) {
			fromTlvMap(decodeMap(body));
		}
	}

	public ArrayList<TlvInfo> decodeMap(byte[] data)
			throws BufferUnderflowException {
		ArrayList<TlvInfo> map = new ArrayList<TlvInfo>();
		if ((data != null) && (data.length != 0)) {
			ByteBuffer bb = ByteBuffer.wrap(data);
			// Trailing bytes shorter than a tag/length pair are ignored; a declared size below 4
			// makes a negative array, and one past the end throws BufferUnderflowException.
			while ((bb.hasRemaining()) && (bb.remaining() >= 4)) {
				short tag = bb.getShort();
				int size = bb.getShort();
				// Treats the length as unsigned: 0x8004 reads as -32764 and becomes 32772.
				if (size < 0) {
					size &= 0xFFFF;
				}
				byte[] values = new byte[size - 4];
				bb.get(values);
				map.add(new TlvInfo(tag, values));
				consume00(bb, size);
			}
		}
		return map;
	}

	public TlvFrame encode() throws IOException {
		return encode(null);
	}

	public TlvFrame encode(String key) throws IOException {
		TlvFrame frame = new TlvFrame();
		frame.magicByte = this.firstByte;
		frame.serviceId = this.serviceId;
		frame.msgId = this.msgId;
		frame.sequence = this.sequence;
		frame.returnCode = this.returnCode;
		
		byte[] body = encodeMap(toTlvMap());
		// The key's UTF-8 bytes serve as the AES key, so they must form a valid AES key length
		// (16, 24 or 32 bytes); the IV is the fixed sixteen-character string of '0'.
		if (!TextUtils.isEmpty(key)) {
			body = SecurityHelper.encrypt("AES", "AES/CBC/PKCS5Padding",
					key.getBytes(encoding),
					"0000000000000000".getBytes(encoding), body);
		}
		frame.body = body;
		return frame;
	}

	public byte[] getBytes(String key) {
		return (byte[]) data.get(key);
	}

	public String getFailReason() {
		return getString("failReason");
	}

	/**
	 * A missing key gives 0; a stored non-Integer value throws ClassCastException.
	 */
	public int getInt(String key) {
		Integer i = (Integer) data.get(key);
		return i == null ? 0 : i;
	}

	public int getInt(String key, int defVal) {
		Integer i = (Integer) data.get(key);
		return i != null ? i : defVal;
	}

	public String getString(String key) {
		return (String) data.get(key);
	}

	public String getString(String key, String defVal) {
		String i = (String) data.get(key);
		return i != null ? i : defVal;
	}

	@SuppressWarnings("rawtypes")
	public ArrayList getStringList(String key) {
		return (ArrayList) data.get(key);
	}

	public void putBytes(String key, byte[] obj) {
		data.put(key, obj);
	}

	public void putInt(String key, int value) {
		data.put(key, Integer.valueOf(value));
	}

	/**
	 * Parses a decimal string and throws NumberFormatException on anything else.
	 */
	public void putInt(String key, String value) {
		data.put(key, Integer.parseInt(value));
	}

	/**
	 * Stores the number as its decimal string, so it is encoded as a string field.
	 */
	public void putString(String key, int value) {
		data.put(key, String.valueOf(value));
	}

	public void putString(String key, String value) {
		data.put(key, value);
	}

	@Override
	public String toString() {
		return serviceId + "," + msgId + "," + sequence + "," + returnCode
				+ "," + data.toString();
	}
}
