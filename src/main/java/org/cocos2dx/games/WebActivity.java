package org.cocos2dx.games;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends Activity {
	private String LastWebUrl = null;
	final private int OpenFileChooserFlag = 1;
	private String jsCallBackFuncName = null;
	ProgressBar _processBar;
	WebView _webView;

	/**
	 * Does nothing until SetJsCallBackName has stored a name. Otherwise it posts cmd, a
	 * javascript: URL, to the WebView through a Handler tied to the calling thread's looper.
	 */
	private void CallJs(final String cmd) {
		do {
			if (jsCallBackFuncName == null)
				break;
			// 执行JS所需要调用的逻辑
			Handler handler = new Handler();
			handler.post(new Runnable() {
				public void run() {
					_webView.loadUrl(cmd);
				}
			});
		} while (false);
	}

	private void Close() {
		this.finish();
	}

	/**
	 * Builds the views in code: a vertical layout holding the button bar, a 10-pixel-high progress
	 * bar and the WebView, which then loads url.
	 */
	private void InitUI(String url) {

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);

		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		this.addContentView(ll, lp);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screen_width = dm.widthPixels;
		// Sizes scale from a 640-pixel design width. On a 1080-pixel-wide screen, btn_width =
		// 160*1080/640 = 270 and btn_heigth = 68*270/160 = 114, with integer division.
		int btn_width = 160 * screen_width / 640;
		int btn_heigth = 68 * btn_width / 160;

		LinearLayout ll_hor_btn = new LinearLayout(this);
		ll.addView(ll_hor_btn, new LayoutParams(LayoutParams.FILL_PARENT,
				btn_heigth));
		// 背景
		ll_hor_btn.setBackgroundColor(Color.rgb(39, 42, 49));

		ImageButton btn = new ImageButton(this);
		btn.setBackgroundResource(R.drawable.cc2d_game_close_web);

		ll_hor_btn.addView(btn, new LayoutParams(btn_width, btn_heigth));
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The game is told before the activity finishes, with no "data" field because obj
				// is null.
				SendWebCloseMsg(null);
				WebActivity.this.Close();
			}
		});

		_processBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		_processBar.setHorizontalFadingEdgeEnabled(true);
		ll.addView(_processBar, new LayoutParams(LayoutParams.FILL_PARENT, 10));
		_processBar.setProgress(50);

		_webView = new WebView(this);
		ll.addView(_webView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		_webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				_processBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
				System.out.println("onPageFinished:" + url);
			}

			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				_processBar.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
				System.out.println("onPageStarted:" + url);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning true stops the WebView from handling the navigation itself, so
				// LoadWebUrl decides what each URL does.
				return (WebActivity.this.LoadWebUrl(view, url));
			}
		});

		_webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				System.out.println("newProgress:" + newProgress);
				// At 100 the bar is hidden. Any lower value shows it again, since onPageFinished
				// may already have hidden it.
				if (newProgress == 100 ) {
			        // 网页加载完成   
				    _processBar.setVisibility(View.GONE);
			    } else {   
			        // 加载中
				    if (_processBar.getVisibility() == View.GONE)
				    	_processBar.setVisibility(View.VISIBLE);
				    _processBar.setProgress(newProgress);
			    } 
				super.onProgressChanged(view, newProgress);
			};
		});

		_webView.getSettings().setUseWideViewPort(true);
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.getSettings().setUseWideViewPort(true);
		_webView.getSettings().setBuiltInZoomControls(true);
		_webView.getSettings().setSupportZoom(true);

		_webView.loadUrl(url);
	}

	private void SetJsCallBackName(String name) {
		jsCallBackFuncName = name;
	}

	public void CallTelephone(String number) {
		
		Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + number));
		startActivity(intent);
		
	}

	/**
	 * Expects JSON such as {"cmd":"tel","number":"..."}. A missing key throws JSONException, which
	 * is printed, and the command is dropped.
	 */
	public void DealJsFunc(final String jsData) {

		WebActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject commonObject = new JSONObject(jsData);

					do {
						if (commonObject == null)
							break;
						String cmd = commonObject.getString("cmd");

						if (cmd.equals("closeWeb")) // 关闭网页
						{
							SendWebCloseMsg(commonObject);
							WebActivity.this.Close();
						} else if (cmd.equals("openFileChooser")) // 打开文件选取窗口
						{
							String callName = commonObject
									.getString("callName");
							WebActivity.this.SetJsCallBackName(callName);
							WebActivity.this.OpenFileChooser();
						} else if (cmd.equals("tel")) // 打电话
						{
							String tel = commonObject.getString("number");
							WebActivity.this.CallTelephone(tel);
						} else if (cmd.equals("gameCmd"))// 向游戏发送指令
						{
							// Both "gameCmd" and unknown commands forward the whole object as the
							// "data" of a webCmd event.
							SendWebCmdMsg(commonObject);
						} else // 其他指令也是向游戏发送指令
						{
							SendWebCmdMsg(commonObject);
						}
					} while (false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public boolean LoadWebUrl(WebView view, String url) {

		// A js-call command is dispatched only when the current page's host equals the host of the
		// original "url" extra. Otherwise it is ignored, and since true is still returned, nothing
		// loads.
		if (url.startsWith("js-call://")) // js发过来的跳转请求
		{
			String jsData = url.substring(("js-call://").length());
			// 只接受游戏打开的网页所在主机发来的指令
			String gameHost = Uri.parse(getIntent().getStringExtra("url")).getHost();
			if (gameHost != null && view.getUrl() != null && gameHost.equals(Uri.parse(view.getUrl()).getHost()))
				DealJsFunc(jsData);
		} else if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.startActivity(intent);
		} else {
			// Records the URL and loads it in the same WebView, so navigation stays inside this
			// activity.
			this.LastWebUrl = url;
			view.loadUrl(url);
		}

		return true;
	}

	public void OpenFileChooser() {
		Intent intent1 = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		Intent intent2 = Intent.createChooser(intent1, "");

		this.startActivityForResult(intent2, OpenFileChooserFlag);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The result code is not checked. The callback runs only when a name is stored and data
		// carries a URI.
		case OpenFileChooserFlag:
			if (jsCallBackFuncName != null && data != null && data.getData() != null) {
				String path = data.getData().toString();

				String jsCmd = "javascript:" + jsCallBackFuncName
						+ "(" + JSONObject.quote(path) + ")";

				CallJs(jsCmd);

			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	public void SendGameMsg(String msg) {
		UserCmd.SendMsgToGame(msg);
	}

	/**
	 * Sends {"event":"webClose","result":"Success"}, adding the triggering command object as
	 * "data" when one is given.
	 */
	public void SendWebCloseMsg(JSONObject obj) {
		try {

			JSONObject sendObject = new JSONObject();
			sendObject.put("event", "webClose");
			sendObject.put("result", "Success");
			if (obj != null)
				sendObject.put("data", obj);
			SendGameMsg(sendObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SendWebCmdMsg(JSONObject obj) {
		try {
			JSONObject sendObject = new JSONObject();
			sendObject.put("event", "webCmd");
			sendObject.put("result", "Success");
			if (obj != null)
				sendObject.put("data", obj);
			SendGameMsg(sendObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// requestWindowFeature has to come before setContentView. InitUI then adds its own layout
		// over web_layout with addContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.web_layout);
		this.InitUI(intent.getStringExtra("url"));
	}
}
