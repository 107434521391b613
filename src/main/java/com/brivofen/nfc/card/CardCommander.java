/*
 * Builds short ISO 7816 command APDUs for a contactless card, sends them through the shared
 * NfcManager, and returns the response data with the trailing two-byte status word removed. Public
 * helpers such as selectApplication, readRecord, getProcessingOptions and generateAC fill in fixed
 * CLA, INS, P1 and P2 values and call transmit. transmit goes through sendCommand to sendAndCheck.
 * sendAndCheck follows a 61xx reply with GET RESPONSE and resends on a 6Cxx reply, then throws for
 * any final status other than 9000. The single instance keeps a logical channel number that is
 * ORed into every CLA byte.
 */
package com.brivofen.nfc.card;

import com.valnovio.common.exception.CardException;
import com.valnovio.common.exception.CardStatusException;
import com.valnovio.common.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CardCommander {
	private static CardCommander instance;
	private static NfcManager nfcManager;
	private boolean secureChannel = false;
	private byte channel = 0;

	private CardCommander() {
	}

	/**
	 * Creates the instance lazily and refreshes nfcManager on every call, so commands must only be
	 * sent after the commander is obtained here.
	 */
	public static CardCommander getInstance() {
		if (instance == null) {
			instance = new CardCommander();
		}
		nfcManager = NfcManager.getInstance();
		return instance;
	}

	/**
	 * Splits the status into its high and low bytes and prints them as hex after "0x", so 0x6A82
	 * is reported as 0x followed by 6A and 82.
	 */
	private String formatStatus(int status) {
		return "0x" + ByteUtil.toHexString(new byte[] { (byte) (status >> 8 & 0xff), (byte) (status & 0xff) });
	}

	/**
	 * Sends GET RESPONSE (INS C0) for the le bytes the card announced in a 61xx reply; unlike
	 * sendAndCheck, it does not retry and accepts only 9000.
	 */
	private byte[] getResponse(byte le) throws CardException, IOException {
		byte [] cmd = { channel, (byte) 0xC0, 0x00, 0x00, le };
		
		byte[] resp = nfcManager.transceive(cmd);
		if ( resp.length < 2 ) {
			throw new CardException("IC卡返回数据长度不正确！");
		}
		
		int status_word = ByteUtil.toInt(resp, resp.length - 2);

		if (0x9000 != status_word) {
			throw new CardException("IC卡执行命令错误，错误状态字：" + formatStatus(status_word));
		}

		// Everything before the two status bytes is returned, so a bare 9000 reply yields an empty
		// array.
		byte[] resp2 = new byte[resp.length - 2];
		System.arraycopy(resp, 0, resp2, 0, resp2.length);
		return resp2;
	}
	
	/**
	 * Lc and data are written only when data is non-null, and Le only when le is non-negative. A
	 * command with neither is 4 bytes long. write(int) keeps only the low 8 bits of each length.
	 */
	private byte[] sendCommand(byte cla, byte ins, byte p1, byte p2, byte[] data, int le, boolean genXCase) throws CardException, IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		baos.write(channel | cla); // CLA
		baos.write(ins);// INS
		baos.write(p1);// p1
		baos.write(p2);// p2

		if (data != null) {
			baos.write(data.length);// Lc
			baos.write(data);// data
		}
		
		//this condition allows 0 le
		if ( le >= 0 ) {
			baos.write(le);
		}
		
		return sendAndCheck(baos.toByteArray(), genXCase);
	}

	
	// Handles the two-byte 0x61 / 0x6C card replies before checking the status word.
	private byte[] sendAndCheck(byte[] cmd, boolean genXCase) throws CardException, IOException {
		byte[] resp;
		
		resp = nfcManager.transceive(cmd);
		
		if ( 2 == resp.length) {  //in this case we would receive an error directly from the card
			// resp[0] is a signed byte; 0x61 and 0x6C are both below 0x80, so they compare
			// directly.
			int sel = resp[0];
			if ( 0x61 == sel  ) { //the card requires to issue GET_RESPONSE
				// resp[1] is the number of bytes waiting; a 61 1A reply issues GET RESPONSE with
				// Le 0x1A.
				return getResponse( resp[1] );
			} else if ( 0x6c == sel ) { //we need to fix the Le and reissue the command
				// With genXCase set, a 6Cxx reply is not retried and is instead reported as 63Cx,
				// using the low two bits of resp[1]; for example, 6C 05 becomes 0x63C1.
				if (genXCase) {
					int sw = 0x63c0 | (resp[1] & 0x03);
					throw new CardStatusException("IC卡执行命令" + ByteUtil.toHexString(cmd).substring(0, 8) + "错误，错误状态字：" + formatStatus(sw));
				} else {
					byte[] newcmd = null;
					
					// A 4- or 5-byte command has no data field, so its header is copied into a
					// 5-byte buffer whose last byte becomes the new Le.
					if (5 == cmd.length || 4 == cmd.length) { // case 1 & 2U
						newcmd = new byte[5];
						System.arraycopy(cmd, 0, newcmd, 0, cmd.length);
					} else {
						// cmd[4] is Lc here, so the header, Lc and data (dataLen + 5 bytes) are
						// copied and one byte is appended for Le. A SELECT with a 7-byte AID gives
						// 13 bytes.
						int dataLen = cmd[4];
						newcmd = new byte[dataLen + 5 + 1];
						System.arraycopy(cmd, 0, newcmd, 0, dataLen + 5);
					}
					newcmd[newcmd.length - 1] = resp[1]; // patch Le
					// Resent through this same method, so a following 61xx reply still leads to
					// GET RESPONSE.
					return sendAndCheck(newcmd, genXCase);
				}
			}
		}
		
		// Reached by any reply other than a two-byte 61xx or 6Cxx; a reply shorter than two bytes
		// cannot carry a status word.
		if ( resp.length < 2 ) {
			throw new CardException("IC卡返回数据长度不正确！");
		}

		int status_word = ByteUtil.toInt(resp, resp.length - 2);

		if (0x9000 != status_word) {
			throw new CardStatusException("IC卡执行命令" + ByteUtil.toHexString(cmd).substring(0, 8) + "错误，错误状态字：" + formatStatus(status_word));
		}

		byte[] resp2 = new byte[resp.length - 2];
		System.arraycopy(resp, 0, resp2, 0, resp2.length);
		return resp2;
	}

	public byte[] transmit(byte cla, byte ins, byte p1, byte p2, byte[] data, int le) throws CardException, IOException {
		return sendCommand(cla, ins, p1, p2, data, le, false);
	}

	public byte[] generateAC(byte p1, byte[] temCom) throws CardException, IOException {
		return transmit((byte)0x80, (byte)0xAE, p1, (byte)0x00, temCom, 0);
	}

	public byte[] readRecord(int sfi, int recordNum) throws CardException, IOException {
		// P2 holds the SFI in its upper five bits, and its low bits 100 mark P1 as a record
		// number; sfi 1 and record 2 give P1 02 and P2 0x0C.
		return transmit((byte)0x00,(byte)0xB2, (byte)recordNum, (byte)((sfi<<3)+4), null, 0);
	}

	public byte[] selectApplication(byte[] aid) throws CardException, IOException {
		// SELECT by name (P1 04) with the AID as the data and Le 00.
		return transmit((byte)0x00,(byte)0xA4,(byte)0x04, (byte)0x00, aid, 0);
	}

	/**
	 * Resets the NFC link and returns whatever NfcManager last recorded as a response.
	 */
	public byte[] getAtr() {
		nfcManager.reset();
		return nfcManager.getLastResponse();
	}

	public byte[] getProcessingOptions(byte[] pdol) throws CardException, IOException {
		return transmit((byte)0x80, (byte)0xA8, (byte)0x00, (byte)0x00, pdol, 0);
	}

	/**
	 * Puts the logical channel back to 0 before releasing the NFC connection.
	 */
	public void reset() {
		channel = 0x00;
		nfcManager.release();
	}
}
