/*
 * Owns the NFC adapter, the foreground-dispatch filters and the IsoDep link to the current card in
 * one shared instance. The expected order is init, then enableForeground and disableForeground
 * while the activity is in front. Each received tag goes to connect, transceive then exchanges raw
 * bytes, and release closes the link.
 */
package com.brivofen.nfc.card;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;

import java.io.IOException;

public class NfcManager {

	private static NfcManager instance;
	private PendingIntent pendingIntent;
	private NfcAdapter adapter;
	private IntentFilter[] filters;
	private String[][] techLists;
	private IsoDep isoDep;
	private Tag currentTag;
	/**
	 * Set by a failed transceive and cleared by connect; while it is true, isCardConnected reports
	 * false.
	 */
	private boolean cardError = false;

	private NfcManager() {
	}

	public static NfcManager getInstance() {
		if (instance == null) {
			instance = new NfcManager();
		}
		return instance;
	}

	public void init(Activity activity) {

		// This is null on a device without NFC, which makes both foreground methods do nothing.
		adapter = NfcAdapter.getDefaultAdapter(activity);

		/* 使用Intent过滤器过滤Nfc消息 */
		IntentFilter intentfilter = new IntentFilter(
				NfcAdapter.ACTION_NDEF_DISCOVERED);
		try {
			intentfilter.addDataType("*/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
		}
		filters = new IntentFilter[] { intentfilter };

		/* 创建Nfc卡片技术过滤器 */
		techLists = new String[][] {
				new String[] {
						NfcA.class.getName(),
						IsoDep.class.getName() 
				},
		};
	}

	public void connect(Tag nfcTag) throws IOException {
		this.cardError = false;
        currentTag = nfcTag;

		isoDep = IsoDep.get(currentTag);
		// IsoDep.get yields null for a tag without that technology.
		if (isoDep == null) {
			throw new IOException("刷卡错误！");
		}
		if (!isoDep.isConnected()) {
			try {
				isoDep.connect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public byte[] transceive(byte[] data) throws IOException {

		if (isoDep == null ||  !isoDep.isConnected() ) {
			throw new IOException("未检测到银行卡！");
		}

		try {
			return isoDep.transceive(data);
		} catch (IOException e) {
			e.printStackTrace();
			// Marks the card as failed before rethrowing, so isCardConnected stays false until the
			// next connect.
			cardError = true;
			throw e;
		}
	}

	public void reset() {
	}

	public void enableForeground(Activity activity) {
		if (adapter != null) {
			// SINGLE_TOP delivers the tag intent to the running activity instead of starting a new
			// copy of it.
			pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(
					activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
			adapter.enableForegroundDispatch(activity, pendingIntent, filters,
					techLists);
		}
	}

	public void release() {
		if (isoDep != null) {
			try {
				isoDep.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void disableForeground(Activity activity) {
		if (adapter != null) {
			adapter.disableForegroundDispatch(activity);
		}
	}

	public byte[] getLastResponse() {
		return null;
	}

	public boolean isCardConnected() {
		if (cardError || isoDep == null) {
			return false;
		}

		if (! isoDep.isConnected()) {
			// Dropping the stale link makes transceive throw until a new connect.
			isoDep = null;
			return false;
		}

		return true;
	}
}
