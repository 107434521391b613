package com.dorrevik.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

/**
 * 网络图片加载：下载中和失败时显示默认图片
 */
public final class ImageLoader {
	private static RequestQueue queue;
	private static com.android.volley.toolbox.ImageLoader cachedLoader;
	private static com.android.volley.toolbox.ImageLoader loader;

	private static final class MemoryCache implements com.android.volley.toolbox.ImageLoader.ImageCache {
		private final LruCache<String, Bitmap> cache;

		MemoryCache(int size) {
			cache = size > 0 ? new LruCache<String, Bitmap>(size) : null;
		}

		@Override
		public Bitmap getBitmap(String url) {
			return cache == null ? null : cache.get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			if (cache != null) {
				cache.put(url, bitmap);
			}
		}
	}

	private static synchronized com.android.volley.toolbox.ImageLoader getLoader(Context context, boolean memoryCache) {
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
			cachedLoader = new com.android.volley.toolbox.ImageLoader(queue, new MemoryCache(30));
			loader = new com.android.volley.toolbox.ImageLoader(queue, new MemoryCache(0));
		}
		return memoryCache ? cachedLoader : loader;
	}

	/**
	 * 加载图片到view
	 *
	 * @param defaultResId 加载中和加载失败时显示的图片
	 * @param memoryCache 是否把图片保留在内存缓存中
	 */
	public static void load(Context context, NetworkImageView view, String url, int defaultResId, boolean memoryCache) {
		view.setDefaultImageResId(defaultResId);
		view.setErrorImageResId(defaultResId);
		view.setImageUrl(url, getLoader(context, memoryCache));
	}

	public static void loadImage(Context context, NetworkImageView view, String url, int defaultResId, boolean memoryCache) {
		load(context, view, url, defaultResId, memoryCache);
	}

	public static void display(Context context, NetworkImageView view, String url, int defaultResId, boolean memoryCache) {
		load(context, view, url, defaultResId, memoryCache);
	}
}
