/*
 * Keeps one record of version and channel details per app package in a single file on external
 * storage, stored as a serialized map keyed by package name. saveGameAppChannelInfo reads the
 * whole map through getGameAppChannelMap, replaces the entry for its package, and writes the whole
 * map back through saveGameAppChannelMap. Both methods find the file through getSaveFilePathName,
 * which creates the directory when needed. Errors are logged and returned as an empty map or a
 * false result instead of being thrown.
 */
package com.quararex.ghome.sdk.gameapp.channel;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;

public class GameAppChannelApi {
	
	public static final String TAG = GameAppChannelApi.class.getSimpleName();

	/**
	 * This is a read-modify-write of the whole file, and saving the same package again overwrites
	 * its earlier record because put replaces by key.
	 */
	public static boolean saveGameAppChannelInfo(String appPackage,
			int appVersionCode, String appVersionName, String channel, String ext1, String ext2, String ext3) {

		Map<String, GameAppChannelInfo> retMap = getGameAppChannelMap();
		// readObject can return null if the file holds a null, so an empty map is used in that
		// case before the new record is added.
		retMap = retMap != null ? retMap : new HashMap<String, GameAppChannelInfo>(0);
		
		GameAppChannelInfo rec = new GameAppChannelInfo();
		rec.setAppPackage(appPackage);
		rec.setAppVersionCode(appVersionCode);
		rec.setAppVersionName(appVersionName);
		rec.setChannel(channel);
		rec.setExt1(ext1);
		rec.setExt2(ext2);
		rec.setExt3(ext3);
		retMap.put(appPackage, rec);

		return saveGameAppChannelMap(retMap);
	}
	
	
	public static Map<String, GameAppChannelInfo> getGameAppChannelMap() {
		Map<String, GameAppChannelInfo> retMap = new HashMap<String, GameAppChannelInfo>(0);
		String fileName = getSaveFilePathName();
		
		try {
			File fle = new File(fileName);
			// A missing file means nothing has been saved yet, so an empty map is returned without
			// logging.
			if(!fle.exists())
				return retMap;
		} catch (Exception e1) {
			Log.e(TAG, "check file exist exception: ", e1);
		}
		
		ObjectInputStream objectInStream = null;
		FileInputStream streamIn = null;
		try {
	        streamIn = new FileInputStream(fileName);
	        objectInStream = new ObjectInputStream(streamIn) {
	        	// 共享存储里的文件只还原HashMap和GameAppChannelInfo，其他类不反序列化
	        	@Override
	        	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
	        		// Exact names are compared, so any other class in the stream raises
	        		// InvalidClassException, and the catch below then leaves the result as an
	        		// empty map.
	        		if (!HashMap.class.getName().equals(desc.getName())
	        				&& !GameAppChannelInfo.class.getName().equals(desc.getName()))
	        			throw new InvalidClassException(desc.getName(), "class not allowed");
	        		return super.resolveClass(desc);
	        	}
	        };
	        
	        retMap = (Map<String, GameAppChannelInfo>)objectInStream.readObject();
	    
		} catch (Exception e) {
			Log.e(TAG, "read object exception: ", e);
		} finally {
			try {
				objectInStream.close();
			} catch (Exception e) {}
			
			try {
				streamIn.close();
			} catch (Exception e) {}
		}
		
		return retMap;
	}
	
	@SuppressWarnings("unchecked")
	private static boolean saveGameAppChannelMap(Map<String, GameAppChannelInfo> retMap) {
		String fileName = getSaveFilePathName();
		ObjectOutputStream  objectOutStream = null;
		FileOutputStream streamOut = null;
		try {
	        // Opening the stream truncates the file, so each save replaces its whole contents with
	        // the current map.
	        streamOut = new FileOutputStream(fileName);
	        objectOutStream = new ObjectOutputStream(streamOut);
	        objectOutStream.writeObject(retMap);
	        objectOutStream.flush();
	        
	        return true;

		} catch (Exception e) {
			Log.e(TAG, "save object exception: ", e);
		} finally {
			try {
				objectOutStream.close();
			} catch (Exception e) {}
			
			try {
				streamOut.close();
			} catch (Exception e) {}
		}

		return false;
	}
	
	private static String getSaveFilePathName() {
		// For example, a storage root of /sdcard gives /sdcard/ghome-mobile/game-app-channel.list.
		return getSaveFileDirectory() + "/game-app-channel.list";
	}
	
	private static String getSaveFileDirectory() {
		String baseDir = "";
		
		if(Environment.getExternalStorageDirectory() == null) {
			return baseDir;
		}
		
		String fileDir = Environment.getExternalStorageDirectory().getPath();
		if(fileDir == null) 
			return baseDir;
		
		String subDir = "/ghome-mobile";
		fileDir = fileDir + subDir;
		try {
			File fle = new File(fileDir);
			if(!fle.exists()){
				// The result of mkdirs is ignored; if it fails, opening the file later fails and
				// is logged there.
				fle.mkdirs();
			}
		} catch (Exception e1) {
			Log.e(TAG, "mkdir: " + fileDir + " exception: ", e1);
		}
		
		return fileDir;
	}

}
