package com.dorrevik.util.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 *	专门用来缓存远程位图的类
 */
public final class ImageCache {
	private Map<String, SoftReference<Bitmap>> memoryCache;
	/** 缓存目录**/
	private String cacheDir;
	private boolean writeToDisk=false;
	
	public ImageCache(Map<String, SoftReference<Bitmap>> memoryCache){
		this.memoryCache=memoryCache;
	}
	
	/**
	 * 开启磁盘缓存功能
	 */
	public void enableDiskWrite(){
		writeToDisk=true;
	}
	
	
	/**
	 * 设置缓存目录
	 * @param cacheDir 缓存目录路径
	 */
	public void setCacheDir(String cacheDir){
		this.cacheDir=cacheDir;
	}
	
	/**
	 * 下载图片
	 * @param url 图片路径
	 * @param saveToCache 是否缓存到本地
	 * @return 得到位图 
	 */
	public Bitmap download(String url,boolean saveToCache){
		Bitmap bitmap=null;
		HttpURLConnection conn = null; 
		InputStream is = null; 
		try {
			URL imgURL = new URL(url); 
			conn = (HttpURLConnection)imgURL.openConnection();
			is = conn.getInputStream();
			bitmap=BitmapFactory.decodeStream(is);
			if(saveToCache && bitmap!=null){
				memoryCache.put(url, new SoftReference<Bitmap>(bitmap));				
				if(writeToDisk){
					String md5String=md5Key(url);
					String localFilePath=cacheDir+"/"+md5String;
					FileOutputStream fos = new FileOutputStream(localFilePath);  
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
				}
			}
			is.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			bitmap=null;
		} 	 
		return bitmap;
	}
	
	/**
	 * 取得本地缓存的位图对象
	 * @param url
	 * @return
	 */
	public Bitmap get(String url){
		Bitmap result = null;
		
		if (memoryCache.containsKey(url)) { 
			synchronized (memoryCache) {  
				SoftReference<Bitmap> bitmapReference = memoryCache.get(url);
				if(bitmapReference!=null){
					result = bitmapReference.get();
					if(result!=null && !result.isRecycled()){
						return result;
					}				
				}
			}  
		}
		if(writeToDisk){
			result=loadFromDisk(url);
			if(null!=result){
				memoryCache.put(url, new SoftReference<Bitmap>(result));
			}
		}
		return result; 
	}
	
	/**
	 * 从本地缓存捞取图片 
	 * @param url
	 * @return
	 */
	public Bitmap loadFromDisk(String url){
		Bitmap bitmap=null;
		String key=md5Key(url);
		if(null!=key){
			String localFilePath=cacheDir+"/"+key;
			try {
				File file = new File(localFilePath);
				if(!file.exists()){
					return bitmap;
				}
			}catch (Exception e) {
				return bitmap;
			}
			
			try {
				FileInputStream fis = new FileInputStream(localFilePath);
				bitmap=BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}  
		}
		return bitmap;
	}
	
	/**
	 * 从本地缓存捞取图片 
	 * @param url
	 * @return
	 */
	public Drawable loadDrawable(String url){
		Drawable drawable=null;
		String key=md5Key(url);
		if(null!=key){
			String localFilePath=cacheDir+"/"+key;
			try {
				File file = new File(localFilePath);
				if(!file.exists()){
					return drawable;
				}
			}catch (Exception e) {
				return drawable;
			}
			
			drawable=Drawable.createFromPath(localFilePath);			 
		}
		return drawable;
	}
	
	/**
	 * 捞取磁盘缓存文件
	 * @param url 
	 * @return 缓存文件路径
	 */
	public String getFilePath(String url){
		String md5Code=md5Key(url);
		if(md5Code==null){
			return null;
		}
		
		return cacheDir+"/"+md5Code;
	}
	
	/**
	 * 生成MD5签名字符串
	 * @param key
	 * @return
	 */
	private static String md5Key(String key) {  
		String result=null;  
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();  
			digest.update(key.getBytes("UTF-8"));  
		}catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!" );
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return result;
		}  
		byte[] digested= digest.digest(); 
		StringBuffer sb = new StringBuffer();  
	    for (int i = 0; i < digested.length; i++) {  
	        if (Integer.toHexString(0xFF & digested[i]).length() == 1)  
	            sb.append("0").append(Integer.toHexString(0xFF & digested[i]));  
	        else  
	            sb.append(Integer.toHexString(0xFF & digested[i]));  
	    }  
	    result=sb.toString();	  
	    return result;
	}
}
