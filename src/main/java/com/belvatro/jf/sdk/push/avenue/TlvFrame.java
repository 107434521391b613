/*
 * One frame: a magic byte marking request or response, ids, sequence, return code and an optional
 * body; toString prints the body length or null.
 */
package com.belvatro.jf.sdk.push.avenue;

public class TlvFrame {
	
	public final static int HEAD_LEN = 44;
	
	public static final int MAGIC_REQUEST = 0xA1;
	public static final int MAGIC_RESPONSE = 0xA2;
	
	public int magicByte;
	public int serviceId;
	public int msgId;
	public int sequence;
	public int returnCode;
	public byte[] body;

	@Override
	public String toString() {
		return serviceId + "," + msgId + "," + sequence + "," + returnCode
				+ "," + ((this.body == null) ? null : this.body.length);
	}

}
