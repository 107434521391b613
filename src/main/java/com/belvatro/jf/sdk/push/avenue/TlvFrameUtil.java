/*
 * Converts TlvFrame objects to and from their byte form and builds the frames the push client
 * sends. decode reads a fixed header, then takes the body after headLen bytes and decrypts it for
 * every service except the session-server one. encodeInternal writes the header fields, reserved
 * bytes and a zeroed 16-byte block before the body. The frame builders go through
 * TlvMessage.encode, returning null on failure. A shared atomic counter supplies sequence numbers.
 */
package com.belvatro.jf.sdk.push.avenue;

import android.text.TextUtils;
import android.util.Log;

import com.belvatro.jf.sdk.push.network.SessionServerSecurityInfo;
import com.belvatro.jf.sdk.push.util.ByteConvert;
import com.belvatro.jf.sdk.push.util.SecurityHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class TlvFrameUtil {

	private static String TAG = TlvFrameUtil.class.getSimpleName();

	/**
	 * Starts at 0, so the first nextSeq() returns 1; being atomic, concurrent callers each get a
	 * distinct value.
	 */
	private static AtomicInteger seq = new AtomicInteger(0);

	public static TlvFrame decode(byte[] buff, int off, int len) {

		// ByteBuffer reads big-endian by default; the fields read below take 28 bytes, and
		// anything between them and headLen is skipped.
		ByteBuffer bb = ByteBuffer.wrap(buff, off, len);
		int firstByte = bb.get() & 0xFF;
		int headLen = bb.get() & 0xFF;
		int preserve2 = bb.get() & 0xFF;

		int preserve3 = bb.get() & 0xFF;

		int totalLen = bb.getInt();
		int serviceId = bb.getInt();
		int msgId = bb.getInt();
		int sequence = bb.getInt();
		int preserve4 = bb.get() & 0xFF;

		int preserve5 = bb.get() & 0xFF;

		int preserve6 = bb.get() & 0xFF;

		int preserve7 = bb.get() & 0xFF;

		int returnCode = bb.getInt();

		TlvFrame frame = new TlvFrame();
		frame.magicByte = firstByte;
		frame.serviceId = serviceId;
		frame.msgId = msgId;
		frame.sequence = sequence;
		frame.returnCode = returnCode;

		// position() is absolute within the backing array, so off is added to headLen.
		bb.position(headLen + off);

		// Body length is totalLen minus headLen; if fewer bytes remain within len, bb.get throws
		// BufferUnderflowException.
		byte[] body = new byte[totalLen - headLen];
		bb.get(body);

		// Session-server frames carry plain bodies; any other non-empty body is decrypted, and a
		// failed decrypt makes the whole decode return null.
		if (body != null && body.length != 0 && serviceId != TlvConstants.SS_SERVICEID) {
			body = SessionServerSecurityInfo.decode(body);
			if (body == null) {
				Log.e(TAG, "Decode Encrypt body error " + frame.toString());
				return null;
			}
		}

		frame.body = body;

		return frame;
	}

	private static byte[] encodeInternal(TlvFrame frame, int magicByte) {

		int totalLen = TlvFrame.HEAD_LEN;
		if (frame.body != null) {
			totalLen += frame.body.length;
		}

		byte[] ret = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream(totalLen);

			// write(int) keeps only the low 8 bits, so 255 below becomes one 0xFF byte.
			baos.write(magicByte);
			baos.write(TlvFrame.HEAD_LEN);
			baos.write(1);
			baos.write(255);

			baos.write(ByteConvert.intToBytes(totalLen));
			baos.write(ByteConvert.intToBytes(frame.serviceId));
			baos.write(ByteConvert.intToBytes(frame.msgId));
			baos.write(ByteConvert.intToBytes(frame.sequence));
			// These four bytes fill the reserved slots that decode reads and ignores.
			baos.write(0);
			baos.write(0);
			baos.write(0);

			baos.write(1);
			baos.write(ByteConvert.intToBytes(frame.returnCode));

			// Sixteen zero bytes; decode never reads them since it jumps straight to headLen.
			byte[] sign = new byte[16];
			baos.write(sign);

			if (frame.body != null) {
				baos.write(frame.body);
			}
			ret = baos.toByteArray();
			baos.close();
		} catch (IOException e) {
			Log.e(TAG, "encode error", e);
			ret = null;
		}
		return ret;
	}

	/**
	 * Any exception from TlvMessage.encode is logged and turned into a null frame.
	 */
	private static TlvFrame encodeMessage(TlvMessage message) {
		TlvFrame frame = null;
		try {
			frame = message.encode();
		} catch (Exception e) {
			Log.e(TAG, "error", e);
			frame = null;
		}
		return frame;
	}

	public static byte[] encodeRequest(TlvFrame frame) {
		return encodeInternal(frame, TlvFrame.MAGIC_REQUEST);
	}

	public static byte[] encodeResponse(TlvFrame frame) {
		return encodeInternal(frame, TlvFrame.MAGIC_RESPONSE);
	}

	/**
	 * With a non-empty key the body is AES-encrypted by TlvMessage.encode(key); errors give null.
	 */
	public static TlvFrame generateEncFrame(TlvMessage message, String key) {
		TlvFrame frame = null;
		try {
			frame = message.encode(key);
		} catch (Exception e) {
			Log.e(TAG, "error", e);
			frame = null;
		}
		return frame;
	}

	/**
	 * The response carries no fields, so its body is empty, and it echoes the given sequence and
	 * msgId rather than taking a new sequence.
	 */
	public static TlvFrame generatePushResponseFrame(int returnCode,
			int sequence, int msgId) {
		TlvMessage message = new TlvMessage();
		message.serviceId = TlvConstants.GET_MSG_SERVICEID;
		message.msgId = msgId;
		message.sequence = sequence;
		message.returnCode = returnCode;
		return encodeMessage(message);
	}

	public static TlvFrame generateShakeHandFrame(String publicKey,
			String clientKey, String version) {
		// encKey stays empty unless both clientKey and version are non-empty, in which case
		// clientKey is RSA-encrypted with publicKey and Base64-encoded.
		String encKey = "";

		if (!TextUtils.isEmpty(clientKey) && !TextUtils.isEmpty(version)) {
			encKey = SecurityHelper.encryptRsaBase64(clientKey, publicKey);
		}
		TlvMessage request = new TlvMessage(TlvConstants.SS_SERVICEID, TlvConstants.SS_MSGID_SHAKEHAND);
		request.putString("clientKey", encKey);
		request.putString("version", version);
		request.putInt("platform", "1");
		return encodeMessage(request);
	}

	public static int nextSeq() {
		return seq.incrementAndGet();
	}

	/**
	 * A ping uses service and message id 0 with no body, but still consumes a fresh sequence
	 * number.
	 */
	public static TlvFrame pingFrame() {
		TlvFrame frame = new TlvFrame();
		frame.magicByte = TlvFrame.MAGIC_REQUEST;
		frame.serviceId = 0;
		frame.msgId = 0;
		frame.sequence = nextSeq();
		frame.body = null;
		return frame;
	}

}
