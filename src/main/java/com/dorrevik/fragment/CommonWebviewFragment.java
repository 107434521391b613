/*
 * Hosts a WebView page with a title bar, a popup menu and a row of tabs built from stored menu
 * items, and bridges that page to native payment, download and file-picking flows. onCreateView
 * builds everything once: it appends user query parameters to the start URL, installs the web
 * clients and JavaScript bridges, loads the page with a session header, and then creates the tabs.
 * Payment and sign-status methods each fetch a URL over the network, keep one request of their
 * kind in flight through a pending flag, and act on the response string. onPageFinished and
 * onDestroyView read task and sign data back from the page through JavaScript and save it into the
 * stored user.
 */
package com.dorrevik.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrevik.Dorrevik;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorrevik.callback.StorageUtil;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.request.RequestHelper;
import com.dorrevik.data.to.FloatMenuItemTO;
import com.dorrevik.data.to.TaskTo;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.util.ActivityUtil;
import com.dorrevik.util.ResourceIds;
import com.dorrevik.util.Util;
import com.dorrevik.widget.FloatMenuPopup;
import com.google.gson.Gson;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.brivofen.nfcstd.BrivoFen;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 显示web页面的Fragment
 */
public class CommonWebviewFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Request code for the file picker started by openFileChooser; onActivityResult matches it to
	 * return the picked file to the page.
	 */
	private static final int REQUEST_FILE_CHOOSER = 0x34D0;

	private View rootView;
	WebView webView;
	/**
	 * menu浮框定位的锚点
	 */
	private View anchorView;
	ProgressBar progressBar;

	/**
	 * Format string for the user-agent suffix; its single %s receives the SDK version string in
	 * initWebSettings.
	 */
	private static final String USER_AGENT_SUFFIX = " vendor_sdk(%s)";
	
	/**
	 * A respCode in a returned payment Intent that is non-empty and differs from this value makes
	 * onActivityResult reload the page.
	 */
	private static final String SUCCESS_CODE = "00";

	/**
	 * Message codes for the tab handler; both cases in the local callback built in initHandler
	 * just break.
	 */
	static final int MSG_SHOW_TABS = 1;
	static final int MSG_HIDE_TABS = 2;

	private View menuButton;
	private View closeButton;
	private TextView titleView;
	private TextView messageBadge;
	RadioGroup tabGroup;

	private ImageView closeIcon;
	private ImageView refreshIcon;
	private ImageView backIcon;
	private ImageView menuIcon;

	/**
	 * Loaded once in onCreateView; the same list feeds both the tab row and each new
	 * FloatMenuPopup.
	 */
	List<FloatMenuItemTO> menuItems;

	FloatMenuPopup floatMenu;
	/**
	 * Starts as the argument URL with user parameters added, then is replaced on every finished
	 * page load and on every tab switch; isMissionPage and the tab matching read it.
	 */
	private String currentUrl;
	String title;
	/**
	 * Reset to false in onCreateView before setupMenuTabs reads it, so the tab group starts out
	 * hidden.
	 */
	private boolean tabsVisible = false;
	private boolean hasMenu = false;
	// 标记是否切换tab
	boolean fromTab = false;
	// 标记通过返回键回到上一页
	boolean goingBack = false;

	Handler handler = null;
	/**
	 * Working buffer for appendUserParams; appendParam grows it in place, so the two must run as
	 * one sequence on one thread.
	 */
	private String urlWithParams = null;
	
	/**
	 * Clearing history after a tab switch or a back navigation means the back key cannot return to
	 * pages from before that point; it also resets fromTab.
	 */
	Runnable clearHistoryTask = new Runnable() {
		@Override
		public void run() {
			webView.clearHistory();
			fromTab = false;
		}
	};
	/**
	 * Each pending flag lets only one request of its kind be in flight; it is set before queueing
	 * and cleared in the response listener's finally block or in the error listener.
	 */
	private boolean webRequestPending = false;
	private boolean upPayPending = false;
	private boolean wepayPending = false;
	boolean signPending = false;
	private boolean alipayPending = false;

	// 接收支付宝签约完成的广播
	private BroadcastReceiver agreementReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as false, so a broadcast without a result is treated as a
			// failed agreement.
			boolean result = intent.getBooleanExtra("KEY_DATA", false);
			// 若签约失败，回调到web层
			if (result == false) {
				webView.loadUrl("javascript:agreementFail();");
			}
		}
	};

	/**
	 * 微信插件
	 */
	WechatPayPlugin wechatPayPlugin = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate, not onCreateView, because the view is cached across onCreateView
		// calls; onDestroy unregisters it, keeping the two paired.
		context.registerReceiver(agreementReceiver, new IntentFilter(
				"com.dorrevik.action.alipay_agreement_result"));

		// The plugin is initialised once per fragment instance and released in onDestroy through
		// onActivityDestroy.
		if (wechatPayPlugin == null) {
			wechatPayPlugin = WechatPayPlugin.getInstance().init(getActivity());
		}
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(agreementReceiver);
		if (wechatPayPlugin != null) {
			wechatPayPlugin.onActivityDestroy();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		// The inflated view is cached, so when the fragment comes back from the back stack the
		// existing WebView and its page are reused and nothing is reloaded.
		if (this.rootView == null) {
			this.currentUrl = args.getString("_url");
			this.title = args.getString("_title");
			this.hasMenu = args.getBoolean("_has_menu", false);
			this.rootView = LayoutInflater.from(getActivity()).inflate(
					ResourceIds.layout.webview_fragment, null);
			// These items are read only here; later changes to the stored items show up only in a
			// new fragment.
			menuItems = DatabaseUtil.getInstance(context).getFloatMenuItems(4);
			tabsVisible = false;
			// The parameters must be added before initViews, because initWebSettings loads
			// currentUrl and setupMenuTabs compares it with each tab URL.
			currentUrl = appendUserParams(currentUrl);
			initHandler();
			initViews();
		}

		ActivityUtil.init(getActivity());

		// 防止多次加载这个view，导致已有view的父容器不为空.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	final String appendUserParams(String url) {
		this.urlWithParams = url;
		if (!TextUtils.isEmpty(urlWithParams)) {
			UserTO user = Util.getUserTO(context);
			if (user != null) {
				appendParam("oa_at", user.getAccessToken());
				appendParam("oa_appid", Dorrevik.getAppId());
			}
			appendParam("_f", "sdk");
		}
		return urlWithParams;
	}

	/**
	 * Sends a single "HEAD" header whose value is the session parameters for this URL, serialised
	 * as JSON by Gson.
	 */
	final HashMap<String, String> buildHeaders(String url) {
		HashMap<String, String> headers = new HashMap<String, String>();
		Gson gson = new Gson();
		String headText = gson.toJson(UrlBuilder.buildSessionParams(context, url));
		headers.put("HEAD", headText);
		return headers;
	}

	/**
	 * Skips the pair when the exact "key=value" text already appears anywhere in the URL.
	 * Otherwise it joins with "&" if any "?" is present and with "?" if not, so "a?x=1" plus
	 * "_f=sdk" gives "a?x=1&_f=sdk".
	 */
	private void appendParam(String key, String value) {
		String param = key + "=" + value;
		if (!urlWithParams.contains(param)) {
			if (urlWithParams.contains("?")) {
				urlWithParams = urlWithParams + "&";
			} else {
				urlWithParams = urlWithParams + "?";
			}
			urlWithParams = urlWithParams + param;
		}
	}

	/**
	 * The handler is created on the calling thread's looper, which is the main thread when called
	 * from onCreateView; closeAndLogout posts through it, so it must exist before that is called.
	 */
	private void initHandler() {
		Handler.Callback callback = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SHOW_TABS:
					break;
				case MSG_HIDE_TABS:
					break;
				default:
					break;
				}
				return false;
			}
		};
		handler = new Handler(new TabGroupCallback(this));
	}

	/**
	 * initWebSettings starts the page load, so the title bar and progress bar it uses must be set
	 * up first; setupMenuTabs runs last because checking a tab triggers another load.
	 */
	private void initViews() {
		webView = (WebView) rootView.findViewById(ResourceIds.id.webview);
		initTitleBar();
		initWebSettings();
		setupMenuTabs();
	}

	private void initTitleBar() {
		// 定位menu浮框
		anchorView = rootView.findViewById(ResourceIds.id.header);
		progressBar = (ProgressBar) rootView.findViewById(ResourceIds.id.progress_bar);

		menuButton = rootView.findViewById(ResourceIds.id.menu_button);
		menuButton.setOnClickListener(this);

		closeButton = rootView.findViewById(ResourceIds.id.close_button);
		closeButton.setOnClickListener(this);

		titleView = (TextView) rootView.findViewById(ResourceIds.id.title_text);
		titleView.setText(title);
		messageBadge = (TextView) rootView.findViewById(ResourceIds.id.message_badge);

		// The badge is updated only for pages opened with a menu; with no Dorrevik instance the
		// count is 0 and the badge stays hidden.
		if (hasMenu) {
			Dorrevik dorrevik = Dorrevik.getInstance();
			int newsNum = (dorrevik == null) ? 0 : dorrevik.getNewMsgNum();
			updateBadge(newsNum);
		}
		menuButton.setVisibility(View.VISIBLE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebSettings() {
		WebSettings websettings = webView.getSettings();
		websettings.setSupportZoom(true);
		websettings.setBuiltInZoomControls(true);
		websettings.setJavaScriptEnabled(true);
		// Removes the "Mozilla/5.0" token from the default agent and appends the vendor suffix, so
		// the page can detect the SDK from its user agent.
		String ua = websettings.getUserAgentString().replace("Mozilla/5.0", "");
		ua = ua.concat(String.format(USER_AGENT_SUFFIX, "4.3.5"));
		websettings.setUserAgentString(ua);

		// The cache mode is chosen once, from the starting URL: online mission pages bypass the
		// cache so their counts are fresh, other online pages use the default, and offline loads
		// read only from the cache.
		if (Util.hasConnectedNetwork(context)) {
			if (isMissionPage()) {
				websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);	
			} else {
				websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			}			
		} else {
			websettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
		}

		websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		// 任务中心页面添加javascript回调
		webView.addJavascriptInterface(new Task(), "task");
		
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				startDownloadThread(url);
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// 加载完成隐藏进度条
				progressBar.setVisibility(View.GONE);
				// After a tab switch or back navigation, history is cleared 100 ms later; removing
				// first keeps at most one clear task queued.
				if (fromTab || goingBack) {
					view.removeCallbacks(clearHistoryTask);
					view.postDelayed(clearHistoryTask, 100);
				}
				fromTab = false;
				goingBack = false;

				currentUrl = url;

				// Reads mission data from the page after each load; it returns at once unless the
				// new URL is a mission page.
				syncMissionStatus();
			}

		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (progressBar != null) {
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			// Older WebView builds call these openFileChooser overloads by name; each stores the
			// single-Uri callback that onActivityResult answers.
			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				filePathCallback = uploadMsg;
				CommonWebviewFragment.this.openFileChooser();
			}

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				filePathCallback = uploadMsg;
				CommonWebviewFragment.this.openFileChooser();
			}

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				filePathCallback = uploadMsg;
				CommonWebviewFragment.this.openFileChooser();
			}

			// Returning true tells the WebView that this code will call filePathCallbacks, which
			// onActivityResult always does, with null on cancel.
			@SuppressWarnings("unused")
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallbacks,
					WebChromeClient.FileChooserParams fileChooserParams) {
				CommonWebviewFragment.this.filePathCallbacks = filePathCallbacks;
				CommonWebviewFragment.this.openFileChooser();
				return true;
			}

		});
		webView.setWebViewClient(new CommonWebViewClient(this));
		webView.setWebChromeClient(new CommonWebChromeClient(this));
		webView.setDownloadListener(new ExternalDownloadListener(this));
		webView.addJavascriptInterface(new CommonWebviewBridge(this),
				"androidtojs");
		// The first load carries the session header from buildHeaders; later navigations made by
		// the page do not.
		webView.loadUrl(currentUrl, buildHeaders(currentUrl));
	}

	/**
	 * At most one of these is set per picker request; onActivityResult calls it once and clears it
	 * so the page is answered exactly one time.
	 */
	ValueCallback<Uri> filePathCallback;
	ValueCallback<Uri[]> filePathCallbacks;

	/**
	 * Asks any app that can open content of any MIME type to return one item, shown through a
	 * system chooser.
	 */
	final void openFileChooser() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(
				Intent.createChooser(i, "File Chooser"),
				REQUEST_FILE_CHOOSER);
	}

	/**
	 * 设置顶部tab
	 */
	private void setupMenuTabs() {
		// Builds one RadioButton per menu item, with ids 0 to count-1. Widths are split over at
		// most five tabs: on a 1080-pixel screen, 4 items get 270 px each and a 162×5dp indicator,
		// while 7 items get 216 px each and extend past the screen. Because the listener is
		// attached before setChecked, checking the tab that matches currentUrl fires
		// onCheckedChanged. That reloads the tab URL without the header and sets fromTab.
		tabGroup = (RadioGroup) rootView.findViewById(ResourceIds.id.tab_group);
		LayoutInflater inflater = LayoutInflater.from(context);
		int count = menuItems.size();
		if (count > 0) {
			int minWidth = 0;
			int width = context.getResources().getDisplayMetrics().widthPixels;
			// 一屏最多显示5个tab
			if (count <= 5) {
				minWidth = width / count;
			} else {
				minWidth = width / 5;
			}
			int imageW = minWidth * 3 / 5;
			int imageH = Util.dpToPx(context, 5);
			for (int i = 0; i < count; i++) {
				FloatMenuItemTO menu = menuItems.get(i);
				RadioButton rb = (RadioButton) inflater.inflate(
						ResourceIds.layout.tab_radio_button, null);
				rb.setId(i);
				rb.setLayoutParams(new RadioGroup.LayoutParams(minWidth,
						ViewGroup.LayoutParams.MATCH_PARENT));
				Drawable top = getResources().getDrawable(
						ResourceIds.drawable.tab_indicator);
				top.setBounds(0, 0, imageW, imageH);
				rb.setCompoundDrawables(null, null, null, top);
				rb.setText(menu.getName());
				rb.setTag(menu);
				rb.setOnCheckedChangeListener(this);
				if (currentUrl.equalsIgnoreCase(menu.getUrl())) {
					rb.setChecked(true);
				}
				tabGroup.addView(rb);
			}
		}
		// The group's visibility comes only from tabsVisible, which is false on first creation.
		tabGroup.setVisibility(tabsVisible ? View.VISIBLE : View.GONE);
	}

	public final void setTitle(String title) {
		if (null != titleView) {
			titleView.setText(title);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the badge's space in the title-bar layout, so other views
	 * do not shift.
	 */
	private void updateBadge(int count) {
		if (null != messageBadge) {
			messageBadge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Uses the same width rule as setupMenuTabs; count must be positive, because 0 would throw an
	 * ArithmeticException from the division.
	 */
	private int calcTabWidth(int count) {
		int minWidth = 0;
		int width = context.getResources().getDisplayMetrics().widthPixels;
		if (count <= 5) {
			minWidth = width / count;
		} else {
			minWidth = width / 5;
		}
		return minWidth;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.id.close_button) {
			close();
		} else if (id == ResourceIds.id.menu_button) {
			// Double taps are ignored; each accepted tap builds a fresh popup that dismisses
			// itself when an item is chosen.
			if (!Util.isFastDoubleClick()) {
				floatMenu = new FloatMenuPopup(context, webView, menuItems);
				floatMenu.setCallback(new FloatMenuPopup.Callback() {
					@Override
					public void onItemSelected() {
						floatMenu.dismiss();
					}
				});
				// Anchored to the header at the top right, 50 dp down, so the popup opens just
				// below the title bar.
				floatMenu.showAtLocation(anchorView, Gravity.RIGHT
						| Gravity.TOP, 0, Util.dip2px(context, 50));
			}
		}
	}

	private static boolean isFeatureEnabled() {
		return true;
	}

	private static boolean isSdkEnabled() {
		return true;
	}

	// 请求地址后跳转支付宝客户端
	final synchronized boolean launchAlipay(Context context, String urlWithToken) {
		// Always returns true. When a request is already pending or there is no network, it only
		// hides the loading indicator; otherwise the response text is appended to an alipays URI
		// and opened as a view intent.
		boolean result = true;
		if (alipayPending) {
			// Ongoing
			hideLoading();
		} else if (!Util.checkNet(context)) {
			// No network
			hideLoading();
		} else {
			alipayPending = true;
			StringRequest request = new StringRequest(
					urlWithToken, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								hideLoading();
								Uri uri = Uri
										.parse("alipays://platformapi/startapp?appId=20000067&url=".concat(response));
								Intent intent = new Intent(
										Intent.ACTION_VIEW,
										uri);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								alipayPending = false;
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							hideLoading();
							alipayPending = false;
						}
					});
			RequestHelper.addToRequestQueue(this.context, request);
		}
		return result;
	}

	// 请求地址，加载返回的页面或启动下载线程
	private synchronized boolean loadRemoteUrl(Context context, final WebView view,
			String urlWithToken) {
		// A non-empty response that contains the marker address is handed to the download thread;
		// any other non-empty response is loaded into the given WebView. An empty response only
		// hides loading and clears the flag.
		boolean result = true;
		if (webRequestPending) {
			// Ongoing
			hideLoading();
		} else if (!Util.checkNet(context)) {
			// No network
			hideLoading();
		} else {
			webRequestPending = true;
			StringRequest request = new StringRequest(
					urlWithToken, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								hideLoading();
								if (!TextUtils.isEmpty(response)) {
									if (!response
											.contains("android@vendor.example")) {
										view.loadUrl(response);
									} else {
										startDownloadThread(response);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								webRequestPending = false;
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							hideLoading();
							webRequestPending = false;
						}
					});
			RequestHelper.addToRequestQueue(this.context, request);
		}
		return result;
	}

	// 发起银联支付
	final synchronized boolean startUnionPay(Context context, final WebView view,
			String urlWithToken) {
		boolean result = true;
		if (upPayPending) {
			// Ongoing
			hideLoading();
		} else if (!Util.checkNet(context)) {
			// No network
			hideLoading();
		} else {
			upPayPending = true;
			StringRequest request = new StringRequest(
					urlWithToken, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								hideLoading();
								if (!TextUtils.isEmpty(response)) {
									if (response
											.contains("http://")) {
										view.loadUrl(response);
									} else {
										UPPayAssistEx
												.startPayByJAR(
														getActivity(),
														PayActivity.class,
														null,
														null,
														response,
														"00");
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								upPayPending = false;
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							hideLoading();
							upPayPending = false;
						}
					});
			RequestHelper.addToRequestQueue(this.context, request);
		}
		return result;

	}

	// 发起微信支付
	final synchronized boolean startWechatPay(Context context, String urlWithToken) {
		// The response is URL-decoded and parsed as JSON before it reaches the payment library;
		// the inner catch reports parse failures, and the finally block still clears wepayPending.
		boolean result = true;
		if (wepayPending) {
			// Ongoing
			hideLoading();
		} else if (!Util.checkNet(context)) {
			// No network
			hideLoading();
		} else {
			wepayPending = true;
			StringRequest request = new StringRequest(
					urlWithToken, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								hideLoading();
								if (!TextUtils.isEmpty(response)) {
									try {
										JSONObject jsonObject = new JSONObject(
												URLDecoder.decode(response));
										BrivoFen
												.getInstance()
												.genWepayPayRequestJar(
														getActivity(),
														jsonObject.toString(),
														true);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								wepayPending = false;
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							hideLoading();
							wepayPending = false;
						}
					});
			RequestHelper.addToRequestQueue(this.context, request);
		}
		return result;
	}

	/**
	 * On success, the response goes to PayResponseListener, which receives this fragment;
	 * signPending stays set until that path calls finishPayRequest or the error listener clears
	 * it.
	 */
	final synchronized boolean fetchSignStatus(Context context, String remotePath) {
		boolean result = true;
		if (signPending) {
			// Ongoing
			hideLoading();
		} else if (!Util.checkNet(context)) {
			// No network
			hideLoading();
		} else {
			signPending = true;
			StringRequest request = new StringRequest(
					remotePath,
					new PayResponseListener(this), new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							hideLoading();
							signPending = false;
						}
					});
			RequestHelper.addToRequestQueue(this.context, request);
		}
		return result;
	}

	// 请求支付宝支付信息后调起支付宝
	final synchronized boolean startAlipay(Context context, final WebView view,
			String urlWithToken) {
		// Unlike the other request methods, this one has no pending flag and no network check, so
		// repeated calls each queue a request. The response is handled on a new thread by
		// AlipayPayRunnable.
		StringRequest request = new StringRequest(
				urlWithToken, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						hideLoading();
						new Thread(new AlipayPayRunnable(CommonWebviewFragment.this, response)).start();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						hideLoading();
					}
				});
		RequestHelper.addToRequestQueue(this.context, request);
		return true;
	}

	// 微信支付请求结束
	final void finishPayRequest() {
		// Clears the sign-request flag so fetchSignStatus accepts its next call.
		signPending = false;
	}

	// 页面加载完成，更新当前地址与返回状态
	final void onPageLoaded() {
		// Performs the same resets as onPageFinished, but takes the URL from the WebView instead
		// of the load callback.
		fromTab = false;
		goingBack = false;
		currentUrl = webView.getUrl();
	}

	private void startDownloadThread(String urlWithToken) {
		// The download runs on its own thread so the network work stays off the main thread;
		// loading is hidden as soon as the thread starts.
		new Thread(new DownloadTask(this, urlWithToken)).start();
		hideLoading();
	}

	/**
	 * On a response it only hides loading; the finally block clears signPending even if
	 * hideLoading throws.
	 */
	class SignStatusListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			try {
				hideLoading();
			} finally {
				// 签约状态更新完成，重置标志
				signPending = false;
			}
		}
	}

	@Override
	public boolean handleBackPressed() {
		boolean handled = true;
		if (webView != null && webView.canGoBack()) {
			goingBack = true;
			webView.goBack();
		} else {
			handled = false;
		}
		return handled;
	}

	public final void closeAndLogout() {
		// Waits one second, then closes the page through the close button's click handler before
		// logging the user out.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 关闭
				closeButton.performClick();
				// 注销
				Dorrevik dorrevik = Dorrevik.getInstance();
				if (dorrevik != null) {
					dorrevik.logout(context);
				}
			}
		}, 1000L);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button acts; unchecking fires this too, with isChecked false.
		// Pending history clears are cancelled first so a queued task cannot reset fromTab before
		// this tab's load finishes.
		if (isChecked && buttonView instanceof RadioButton) {
			RadioButton rb = (RadioButton) buttonView;
			FloatMenuItemTO to = (FloatMenuItemTO) rb.getTag();
			fromTab = true;
			webView.removeCallbacks(clearHistoryTask);
			currentUrl = to.getUrl();
			webView.loadUrl(currentUrl);
			setTitle(to.getName());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// The WeChat payment request code is ignored, and file-picker results are answered and end
		// here; any other request code with data falls through to the payment result check below.
		if (requestCode == BrivoFen.reqCod) {
			// 微信支付回调不处理
			return;
		} else if (requestCode == REQUEST_FILE_CHOOSER) {
			Uri uri = null;
			if (result != null && resultCode == Activity.RESULT_OK) {
				uri = result.getData();
			}
			if(uri != null){
				String filePath = StorageUtil.getPath(getActivity(),uri);
				Uri objectUri = filePath == null ? uri : Uri.fromFile(new File(filePath));
				if (filePathCallback != null){
					filePathCallback.onReceiveValue(objectUri);
					filePathCallback = null;
					return;
				}
				if (filePathCallbacks != null){
					Uri[] objectUris = objectUri != null ? new Uri[]{objectUri} : null;
					filePathCallbacks.onReceiveValue(objectUris);
					filePathCallbacks = null;
				}
			}
			// 取消选择或没有返回文件时也要回复网页，否则网页一直等待
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			if (filePathCallbacks != null) {
				filePathCallbacks.onReceiveValue(null);
				filePathCallbacks = null;
			}
			return;
		}
		// Only a non-empty respCode other than the success code reloads the page; a null Intent or
		// a success code leaves the page as it is.
		if (result != null) {
			String respCode = result.getStringExtra("respCode");// 结果Code
			hideLoading();
			if (!TextUtils.isEmpty(respCode) && !respCode.equals(SUCCESS_CODE)) {
				respCode.equals("02");
				webView.reload();
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		// Saves mission data from the page one last time before the view is torn down.
		syncMissionStatus();
		super.onDestroyView();
	}

	/**
	 * Exposed to page JavaScript as "task"; the WebView calls these methods on its own background
	 * thread, not the main thread.
	 */
	class Task {

		@JavascriptInterface
		public void task(String taskInfo) {
			updateTaskInfo(taskInfo);
		}

		@JavascriptInterface
		public void sign(String signStatus) {
			updateSignStatus(signStatus);
		}

	}

	/**
	 * currentUrl must not be null here; contains would throw a NullPointerException.
	 */
	private boolean isMissionPage() {
		return currentUrl.contains("account/mission");
	}

	/**
	 * On KitKat and later, evaluateJavascript returns the result encoded as JSON. A string result
	 * such as "{\"count\":3}" (quotes included) loses its backslashes and outer quotes to become
	 * {"count":3}. A null result arrives as null and trims to "ul", which the update methods
	 * ignore. Sign results such as "1" with quotes become 1. On older versions, the page instead
	 * passes the values to the task bridge.
	 */
	public final void syncMissionStatus() {
		if (!isMissionPage()) {
			return;
		}
		if(Util.hasKitkat()){
			webView.evaluateJavascript("javascript:getMissionCount()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String task) {
					String userJson = task.replace("\\", "");
					userJson = userJson.substring(1,userJson.length()-1);
					updateTaskInfo(userJson);
				}
			});
			webView.evaluateJavascript("javascript:getSignStatus()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String signStatus) {
					if(signStatus != null && signStatus.length() > 2 ){
						signStatus = signStatus.substring(1,signStatus.length()-1);
					}
					updateSignStatus(signStatus);
				}
			});
			
		}else{
			webView.loadUrl("javascript:task.task(getMissionCount())");
			webView.loadUrl("javascript:task.sign(getSignStatus())");
		}
	}

	private void updateTaskInfo(String taskInfo) {
		// The parsed counts are copied into the task already stored on the user, and then the user
		// is saved; nothing is written if the user or its task is absent, and malformed JSON is
		// caught.
		if (!TextUtils.isEmpty(taskInfo) && !taskInfo.equals("null") && !taskInfo.equals("ul")) {
			UserTO userTO = Util.getUserTO(context);
			if (userTO != null) {
				TaskTo task = userTO.getTaskTo();
				if (task != null) {
					try {
						Gson gson = new Gson();
						TaskTo to = gson.fromJson(taskInfo, TaskTo.class);
						task.setCount(to.getCount());
						task.setCompletedCount(to.getCompleted());
						Util.saveUser(context, userTO);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void updateSignStatus(String signStatus) {
		if (!TextUtils.isEmpty(signStatus) && !signStatus.equals("null") && !signStatus.equals("ul")) {
			UserTO userTO = Util.getUserTO(context);
			if (userTO != null) {
				try {
					// A non-numeric status makes parseInt throw; the exception is caught, so the
					// stored user is left unchanged.
					userTO.setSignStatus(Integer.parseInt(signStatus));
					Util.saveUser(context, userTO);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
