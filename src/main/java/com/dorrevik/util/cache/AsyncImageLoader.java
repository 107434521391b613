package com.dorrevik.util.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *	异步图片加载类 
 */
public final class AsyncImageLoader {
	
	private static HashMap<String, ArrayList<ImageLoadCallback>> downloadingUrls = new HashMap<String, ArrayList<ImageLoadCallback>>();	// 保存所有正在下载的图片url及等待其结果的回调  		
	private static Map<String, SoftReference<Bitmap>> bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());	// 缓存的位图（下载线程与主线程共用）  	
	private Handler mainHandler; 	// 用于将下载图片的线程和回调接口对应的线程交互  		
	private static ExecutorService executor;  // 用于在线程池中管理线程  		
	private static ImageCache diskCache=new ImageCache(bitmapCache);  		
	
	public static interface ImageLoadCallback {
		
		public void onImageLoaded(Bitmap result, String imageUrl);
	}

	public static interface ListCompleteCallback {
		
		public void onComplete();
	}

	/**
	 * 构造函数 
	 */
	public AsyncImageLoader(Context context) { 
		this.mainHandler = new Handler(context.getMainLooper());  
		if(executor==null || executor.isShutdown() || executor.isTerminated()){
			executor = Executors.newFixedThreadPool(3); // 最多允许三个线程下载，否则，后面的线程进入等待  
		}
		//默认把图片缓存到磁盘
		diskCache.enableDiskWrite();
		String cacheDirPath=context.getCacheDir().getAbsolutePath();
		diskCache.setCacheDir(cacheDirPath);
	}
	
	/**
	 * 开启磁盘缓存功能
	 */
	private static void enableDiskWrite(){
		diskCache.enableDiskWrite();
	}
	
	private static void setDiskCacheDir(String dir){
		diskCache.setCacheDir(dir);
	}
	
	private static ImageCache getDiskCache(){
		return diskCache;
	}
	
	/**
	 * 确保executor可用
	 */
	private static void ensureExecutor(){
		if(executor==null || executor.isShutdown() || executor.isTerminated()){
			executor = Executors.newFixedThreadPool(3); // 最多允许三个线程下载，否则，后面的线程进入等待  
		}
	}
	
	/**
	 * 下载图片逻辑写在这，需要得到回调就在回调中实现逻辑 
	 * @param url 图片路径
	 * @param callback 加载图片成功后的回调函数
	 */
	public final void load(final String url, final ImageLoadCallback callback) {
		this.load(url,true,callback);
	}
	
	/**
	 * 下载图片逻辑写在这，需要得到回调就在回调中实现逻辑 
	 * @param url 图片路径
	 * @param saveToDisk 控制是否缓存到磁盘
	 * @param callback 加载图片成功后的回调函数
	 */
	public final void load(final String url,final boolean saveToDisk,final ImageLoadCallback callback){
		synchronized (downloadingUrls) {
		if (downloadingUrls.containsKey(url)) {  
	     	//若该任务正在下载，则不再重新开启任务，下载完成后一并回调  
	            Log.i("AsyncImageLoader", "###该图片正在下载，不能重复下载！");  
	            downloadingUrls.get(url).add(callback);
	            return;  
	        }  
		}
		
		Bitmap cachedBitmap=diskCache.get(url);
		if(cachedBitmap!=null){
			//若该图片已经缓存，则不再重新开启任务  
			if(callback!=null){
				callback.onImageLoaded(cachedBitmap,url);
			}
			return;
		}
		synchronized (downloadingUrls) {
			downloadingUrls.put(url, new ArrayList<ImageLoadCallback>());
		}
		executor.submit(new Runnable() { 
	    	 	@Override
	    	 	public void run() { 
	    	     //真正的下载图片逻辑  
	    		final Bitmap bitmap =diskCache.download(url, saveToDisk);
	    	     mainHandler.post(new Runnable() { 
	    	         @Override 
	    	         public void run() {
	    	        	 if(callback!=null){
	    	        		 callback.onImageLoaded(bitmap, url);
	    	        	 }
	    	        	 ArrayList<ImageLoadCallback> waiting;
	    	        	 synchronized (downloadingUrls) {
	    	        		 waiting = downloadingUrls.remove(url);
	    	        	 }
	    	        	 for (ImageLoadCallback waitingCallback : waiting) {
	    	        		 if(waitingCallback!=null){
	    	        			 waitingCallback.onImageLoaded(bitmap, url);
	    	        		 }
	    	        	 }
	    	         }  
	    	     }); 
	    	 }
	  	});
	     
		
	}
	
	/**
	 * 批量加载图片
	 * @param urlList 图片路径列表
	 * @param callback 全部加载完成后的回调函数
	 */
	public final void loadAll(ArrayList<String> urlList,
			ListCompleteCallback callback) {
		if (urlList.size() == 0) {
			callback.onComplete();
		} else {
			this.loadFrom(0, urlList, true, callback);
		}
	}
	
	/**
	 * 从第index张开始下载，下载完成继续下载第index+1张
	 * @param index 开始索引
	 * @param urls 图片路径集合
	 * @param saveToCache 是否保存到缓存
	 * @param callback 完成回调函数
	 */
	private void loadFrom(final int index, final ArrayList<String> urls,final boolean saveToCache,
			final ListCompleteCallback callback) {
		load(urls.get(index), saveToCache,new ImageLoadCallback() {
			@Override
			public void onImageLoaded(Bitmap result, String imageUrl) {
				if (result!=null) {
					result.recycle();
				}
				if (index + 1 < urls.size()) {
					loadFrom(index + 1, urls, saveToCache,callback);
				} else {
					callback.onComplete();
				}
			}
		});
	}
	
	/**
	 * 加载Drawable(基于同步)
	 * @param url 
	 * @return 返回Drawable对象 
	 */
	public static Drawable getDrawable(String url){
		return null!=url?diskCache.loadDrawable(url):null;
	}

	/**
	 * 从磁盘缓存加载图片(基于同步)
	 * @param url 
	 * @return 返回Bitmap对象 
	 */
	public static Bitmap getBitmap(String url){
		return null!=url?diskCache.loadFromDisk(url):null;
	}	

	/**
	 * 预加载图片
	 * @param url
	 */
	private void preload(String url){
		this.load(url,true,null);				
	}
	
	/**
	 * 捞取磁盘缓存文件
	 * @param url 
	 * @return 缓存文件路径
	 */
	public static String getCachePath(String url){
		return diskCache.getFilePath(url);
	}
}
