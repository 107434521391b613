package com.dorrevik.util.dbcache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.request.JsonRequest;
import com.dorrevik.data.request.RequestHelper;
import com.dorrevik.util.Util;
import com.belvatro.jf.sdk.push.network.HttpConnecter;

import java.io.File;

/**
 * 网页离线包：游戏资料站的页面先从本地解压的离线包打开，离线包按版本从服务器更新
 */
public final class UrlCache {
	/** 离线包所对应的网址 */
	public static final String CACHE_URL_PREFIX = "http://db.games.example/";
	private static final String KEY_VERSION_PREFIX = "dj_dbtool_version_";

	private final Context context;
	private final long gameId;
	private final String url;

	public UrlCache(Context context, long gameId, String url) {
		this.context = context;
		this.gameId = gameId;
		this.url = url;
	}

	private File getPackageDir() {
		return new File(context.getFilesDir(), "dorrevik/dbcache/" + gameId);
	}

	/**
	 * 打开页面：有离线包时打开本地页面，否则先下载离线包，下载失败时打开网页
	 */
	public void open() {
		final String localUrl = getCachedUrl(url);
		if (localUrl.startsWith("file://")) {
			Util.openWebView(context, localUrl, "");
			markLoaded();
		} else {
			update(new Runnable() {
				@Override
				public void run() {
					Util.openWebView(context, getCachedUrl(url), "");
				}
			});
		}
	}

	/**
	 * 离线包中有该页面时返回本地地址（file://），否则返回原地址
	 */
	public String getCachedUrl(String pageUrl) {
		if (gameId != -1L && pageUrl != null && pageUrl.startsWith(CACHE_URL_PREFIX)) {
			String path = Uri.parse(pageUrl).getPath();
			File file = new File(getPackageDir(), path == null || path.equals("/") ? "index.html" : path);
			if (file.isFile()) {
				return Uri.fromFile(file).toString();
			}
		}
		return pageUrl;
	}

	/**
	 * 页面已从离线包打开，后台检查离线包是否有新版本
	 */
	public void markLoaded() {
		update(null);
	}

	private void update(final Runnable done) {
		final int version = Util.getFromSharedPreferences(KEY_VERSION_PREFIX + gameId, context, 0);
		JsonRequest<DbToolUpdateResultTO> request = new JsonRequest<DbToolUpdateResultTO>(Request.Method.GET,
				UrlBuilder.buildDbToolUri(gameId, version).toString(),
				new Response.Listener<DbToolUpdateResultTO>() {
					@Override
					public void onResponse(DbToolUpdateResultTO result) {
						if (result.getCode() == DbToolUpdateResultTO.CODE_SUCCESS && result.getData() != null
								&& result.getData().getVersion() > version) {
							download(result.getData(), done);
						} else if (done != null) {
							done.run();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (done != null) {
							done.run();
						}
					}
				}, null, DbToolUpdateResultTO.class);
		RequestHelper.addToRequestQueue(context, request);
	}

	/**
	 * 下载完整离线包并解压，完成后在主线程执行done
	 */
	private void download(final DbToolUpdateTO update, final Runnable done) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dir = getPackageDir();
				File zip = new File(dir.getParentFile(), gameId + ".zip");
				try {
					int status = !HttpConnecter.download(zip, update.getFullFileUrl()) ? -1
							: ZipExtractor.extractArchive(zip.getAbsolutePath(), dir.getAbsolutePath(),
							new ProgressListener() {
								@Override
								public void onProgress(int total, int current) {
								}
							});
					if (status == ZipExtractor.STATUS_SUCCESS) {
						Util.sharedPreferencesSave(KEY_VERSION_PREFIX + gameId, update.getVersion(), context);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					zip.delete();
				}
				if (done != null) {
					new Handler(Looper.getMainLooper()).post(done);
				}
			}
		}).start();
	}
}
