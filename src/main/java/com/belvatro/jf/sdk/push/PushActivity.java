/*
 * Shows stored push messages one at a time in a WebView, with left and right arrows to page
 * through them and a counter such as "2/5". onCreate, onNewIntent and the broadcast receiver (only
 * for messages of type "1", and only between onResume and onPause) each reload the whole list from
 * the per-package url file through onPrepareData. That call then posts REFRESH, so onRefresh
 * selects the message that opened the screen and loadCurrentUrl shows it. All view changes go
 * through mHandler on the main looper. On finish the message the screen was opened for is cut from
 * the stored list, its count is reset and its notification is cancelled, unless the intent's
 * PUSH_NEED_DELETE extra is false.
 */
package com.belvatro.jf.sdk.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.model.MessageModel;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.belvatro.jf.sdk.push.util.ToastUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class PushActivity extends Activity {

	private final String TAG = "PushActivity";
	private static final int SHOW_PROGRESS = 0;
	private static final int REMOVE_PROGRESS = 1;
	public static final int REFRESH = 2;
	public static final int GO_RIGHT = 3;
	public static final int GO_LEFT = 4;

	private RelativeLayout rootView;
	private ImageView iconView;
	private TextView titleView;
	private TextView pages;
	private ImageView leftBtn;
	private ImageView rightBtn;
	private ProgressBar mProgressBar;

	private WebView mWebView;
	private MessageModel mMessageModel;
	/**
	 * Message to remove from storage in finish; set only when PUSH_NEED_DELETE is absent or true,
	 * and cleared after removal so a second finish call does nothing more.
	 */
	private MessageModel deleteMessage;

	/**
	 * Messages parsed from the stored file in file order; rebuilt by onPrepareData and indexed by
	 * currentIndex.
	 */
	private ArrayList<MessageModel> messages = new ArrayList<MessageModel>(1);
	private int currentIndex = 0;
	/**
	 * Runs UI work on the main thread, so clicks, WebView callbacks and the receiver update views
	 * in the order they post.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_PROGRESS:
				if (mProgressBar != null) {
					try {
						mProgressBar.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						PushLog.error("SHOW_PROGRESS", e.toString());
					}
				}
				break;
			case REMOVE_PROGRESS:
				// Drops a SHOW_PROGRESS still queued, so a fast page load cannot leave the bar
				// visible after it was hidden.
				mHandler.removeMessages(SHOW_PROGRESS);
				if (mProgressBar != null) {
					try {
						mProgressBar.setVisibility(View.INVISIBLE);
					} catch (Exception e) {
						PushLog.error("REMOVE_PROGRESS", e.toString());
					}
				}
				break;
			case REFRESH:
				onRefresh();
				break;
			case GO_RIGHT:
				goRight();
				break;
			case GO_LEFT:
				goLeft();
				break;
			}
		}

	};

	/**
	 * No bounds check here; loadCurrentUrl clamps the index, so a stray GO_LEFT at index 0 stays
	 * on the first message.
	 */
	private void goLeft() {
		currentIndex--;
		loadCurrentUrl();
	}

	private void goRight() {
		currentIndex++;
		loadCurrentUrl();
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Keeps http and https navigation inside this WebView and hands any other scheme to an
		 * external app; returning true in both cases means the WebView never loads the URL on its
		 * own.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			String type = uri.getScheme();
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					// sms links may carry the message text after "?body="
					String tmp[] = url.split("\\?body=");
					// For example "sms:123?body=hi%20there" becomes SENDTO on "sms:123" with
					// sms_body "hi there"; sms links without a body and other schemes keep the
					// plain ACTION_VIEW intent.
					if (type.equalsIgnoreCase("sms") && tmp.length > 1) {
						i = new Intent(Intent.ACTION_SENDTO, Uri.parse(tmp[0]));
						i.putExtra("sms_body", URLDecoder.decode(tmp[1]));
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					// Errors here, such as no app for the intent, and a URL without a scheme are
					// swallowed, so the page stays open.
					view.getContext().startActivity(i);
				} catch (Exception e) {
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Paired with onPageStarted, so the bar shows for the duration of each load.
			sendMessage(REMOVE_PROGRESS);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			sendMessage(SHOW_PROGRESS);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Replaces the failing page with a fixed inline HTML notice in the same WebView.
			mWebView.loadData("<html><head><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\" /></head><body style='text-align:center;line-height:200px;'>网络连接超时，请检查网络或稍候再试！</body></html>",
					"text/html; charset=UTF-8", "UTF-8");
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Pages with certificate errors are refused, so that load stops instead of going on.
			handler.cancel();
		}

	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onCloseWindow(WebView window) {
			// A window.close() from the page closes the whole activity, which also runs the
			// storage cleanup in finish.
			finish();
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// Alerts become toasts instead of dialogs; cancelling the result at once lets the
			// script go on without waiting for a tap.
			if (message != null)
				ToastUtil.showMessage(PushActivity.this, message);
			result.cancel();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			// The page's confirm() waits for the user: OK confirms, while the Cancel button or a
			// cancel of the dialog such as the back key cancels, so the JsResult gets an answer
			// either way.
			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
			builder.setTitle("请确认")
					.setMessage(message)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							})
					.setNeutralButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									result.cancel();
								}
							});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});

			builder.show();
			return true;
		}

	}

	/**
	 * Looks up views by name through ResourceUtil, so it must run after setContentView; the header
	 * shows the app icon and label.
	 */
	private void initUI() {
		iconView = (ImageView) findViewById(ResourceUtil
				.getId(this, "gl_push_icon"));
		iconView.setImageResource(getApplicationInfo().icon);
		titleView = (TextView) findViewById(ResourceUtil.getId(this,
				"gl_push_title"));
		titleView.setText(getApplicationInfo().loadLabel(getPackageManager())
				.toString());
		pages = (TextView) findViewById(ResourceUtil.getId(this,
				"gl_push_pages"));

		leftBtn = (ImageView) findViewById(ResourceUtil
				.getId(this, "gl_btn_left"));
		rightBtn = (ImageView) findViewById(ResourceUtil.getId(this,
				"gl_btn_right"));
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMessage(GO_LEFT);
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMessage(GO_RIGHT);
			}
		});
		rootView = (RelativeLayout) findViewById(ResourceUtil
				.getId(this, "gl_push_root"));
		// A click on the root layout itself closes the screen through finish.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mWebView = (WebView) findViewById(ResourceUtil.getId(this,
				"gl_push_webview"));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(true);
		// With JavaScript on, page scripts reach the alert, confirm and close handlers of
		// MyWebChromeClient.
		webSettings.setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());

		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(false);

		mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(this,
				"gl_push_progressbar"));
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clamps currentIndex into the list, loads that message's URL and updates counter, title and
	 * arrows. With 3 messages and currentIndex 3 the index becomes 2, the counter reads "3/3", the
	 * left arrow shows and the right arrow hides; with one message both arrows hide.
	 */
	private void loadCurrentUrl() {
		if (this.messages != null && messages.size() > 0) {
			if (currentIndex < 0) {
				currentIndex = 0;
			}
			if (currentIndex >= messages.size()) {
				currentIndex = messages.size() - 1;
			}
			String url = messages.get(currentIndex).get_u();
			// Appending "" turns a null URL into the text "null" rather than passing null.
			mWebView.loadUrl(url + "");
			this.pages.setText((currentIndex + 1) + "/" + messages.size());
			String title = getApplicationInfo().loadLabel(getPackageManager())
					.toString() + " (" + messages.size() + "条)";
			this.titleView.setText(title);
			if (currentIndex == 0) {
				leftBtn.setVisibility(View.INVISIBLE);
			} else {
				leftBtn.setVisibility(View.VISIBLE);
			}
			if (currentIndex == (messages.size() - 1)) {
				rightBtn.setVisibility(View.INVISIBLE);
			} else {
				rightBtn.setVisibility(View.VISIBLE);
			}
		} else {
			// An empty list shows no arrows and no counter; the WebView keeps what it showed
			// before.
			currentIndex = 0;
			leftBtn.setVisibility(View.INVISIBLE);
			rightBtn.setVisibility(View.INVISIBLE);
			this.pages.setText("");
		}
	}

	private void sendMessage(int what) {
		mHandler.sendMessage(mHandler.obtainMessage(what));
	}

	@Override
	public void finish() {
		// The extra defaults to true, so only an explicit false keeps the message stored.
		if (this.getIntent().getBooleanExtra("PUSH_NEED_DELETE", true)
				&& deleteMessage != null) {
			String packageName = "" + getPackageName();
			String str = PushFileUtil.readUrlFile(packageName);
			String msgStr = deleteMessage.serializ();
			if (msgStr != null) {
				// Stored entries end with "\t\n"; Pattern.quote matches the serialized text
				// literally and only the first equal entry is removed, e.g. "A\t\nB\t\nA\t\n"
				// minus A leaves "B\t\nA\t\n".
				str = str.replaceFirst(Pattern.quote(msgStr + "\t\n"), "");
				PushFileUtil.saveUrlFile(packageName, str);
			}
			// Count and notification id are keyed by the message's save key, not by this app's
			// package name.
			String packageAppName = deleteMessage.getSaveKey();
			PushFileUtil.resetMsgCount(this, packageAppName);
			int nId = PushFileUtil.getPushMsgNId(this, packageAppName);
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.cancel(nId);
			deleteMessage = null;
		}
		super.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushLog.info(TAG, "onCreate");
		// Layout first, then initUI, then onPrepareData, because loadCurrentUrl uses the views
		// that initUI binds.
		setContentView(ResourceUtil.getLayoutId(this, "gl_push_activity_layout"));
		initUI();
		if (getIntent() != null) {
			mMessageModel = (MessageModel) getIntent().getSerializableExtra(
					"PUSH_MESSAGE");
			// Remember the opening message for deletion when PUSH_NEED_DELETE is missing or true.
			if (getIntent().getBooleanExtra("PUSH_NEED_DELETE", true)
					&& mMessageModel != null) {
				deleteMessage = mMessageModel;
			}
		}
		onPrepareData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A new intent replaces the message to select; deleteMessage is replaced only when the
			// new intent allows deletion, otherwise the earlier one is still removed on finish.
			mMessageModel = (MessageModel) intent.getSerializableExtra("PUSH_MESSAGE");
			if (intent.getBooleanExtra("PUSH_NEED_DELETE", true)
					&& mMessageModel != null) {
				deleteMessage = mMessageModel;
			}
		}
		onPrepareData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Matches the registration in onResume, so broadcasts are handled only while the screen is
		// in the foreground.
		unregisterReceiver(mPushMessageReceiver);
	}

	/**
	 * Rebuilds the list from storage on every call, dropping entries that fail to deserialize,
	 * then posts REFRESH so selection runs from the handler after this call returns.
	 */
	public void onPrepareData() {
		if (messages == null) {
			messages = new ArrayList<MessageModel>(1);
		}
		if (messages != null)
			messages.clear();
		// stored messages are separated by "\t\n"
		String str = PushFileUtil.readUrlFile(getPackageName());
		if (!StringUtils.isNull(str)) {
			// String.split drops trailing empty strings, so the separator after the last entry
			// adds no empty element.
			String[] msgs = str.split("\t\n");
			if (msgs != null && msgs.length > 0) {
				for (int i = 0; i < msgs.length; i++) {
					MessageModel m = MessageModel.deserialize(msgs[i]);
					if (m != null)
						messages.add(m);
				}
			}
		}
		sendMessage(REFRESH);
	}

	/**
	 * Selects the message equal to mMessageModel by serialized form; with duplicates the last
	 * match wins, and with no match or no model the first message is shown.
	 */
	public void onRefresh() {
		String msgStr = "";
		if (mMessageModel != null)
			msgStr = mMessageModel.serializ();
		currentIndex = 0;
		if (!StringUtils.isNull(msgStr) && messages != null
				&& messages.size() > 0) {
			for (int i = 0; i < messages.size(); i++) {
				if (msgStr.equals(messages.get(i).serializ()))
					this.currentIndex = i;
			}
		}
		loadCurrentUrl();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause.
		IntentFilter filter = new IntentFilter("com.belvatro.android.gt.sdk.push.DISPLAY_MESSAGE");
		registerReceiver(mPushMessageReceiver, filter);
	}

	private final BroadcastReceiver mPushMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			if ("com.belvatro.android.gt.sdk.push.DISPLAY_MESSAGE".equals(intent
					.getAction())) {
				Bundle mBundle = intent.getExtras();
				if (mBundle != null) {
					Object arg = mBundle.get("message");
					if (arg != null && arg instanceof MessageModel) {
						MessageModel m = (MessageModel) arg;
						// Only type "1" messages take over the display: they become the selected
						// message and the list is reloaded, and if one is not in the stored file
						// onRefresh falls back to the first message.
						if("1".equals(m.get_tp())){
							mMessageModel = m;
							onPrepareData();
						}
					}
				}
			}
		}
	};

}
