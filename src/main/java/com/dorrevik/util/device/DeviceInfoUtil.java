/*
 * Returns the device's Wi-Fi MAC address and caches it in SharedPreferences, encrypted with a
 * PackageCipher built from the package name. getMacAddress first decrypts the cached value; if
 * nothing is cached, it reads the address from WifiManager and saves it. If the result is still
 * empty, it registers a Wi-Fi state receiver and turns Wi-Fi on. That receiver later reads the
 * address, saves it, turns Wi-Fi off and unregisters itself. So the call that starts this returns
 * an empty string, and only a later call returns the saved value.
 */
package com.dorrevik.util.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * 设备相关信息工具类
 */
public final class DeviceInfoUtil {

    /**
     * 在sharedPreferences中存储MAC地址使用的key
     */
    public static final String MAC_KEY = "dcn_key_mac_ip";

    /**
     * Shared by register and unregister so the receiver is never registered twice. It also stops
     * an unregister of a receiver that is not registered, which would throw
     * IllegalArgumentException.
     */
    private static boolean receiverRegistered = false;
    
    private  static BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        
        @Override
        public final void onReceive(Context context, Intent intent) {
            
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String address = wifiManager.getConnectionInfo().getMacAddress();
            // When a state broadcast comes with no address yet, for example while Wi-Fi is still
            // enabling, the receiver stays registered and waits for the next broadcast.
            if (!TextUtils.isEmpty(address)) {
                saveMacAddress(context, address);
                // Wi-Fi is switched off here whatever its state was before getMacAddress enabled
                // it.
                wifiManager.setWifiEnabled(false);
                unregisterWifiReceiver(context);
            }

        }
    };

    public static String getMacAddress(Context context) {

        String address = "";
        PackageCipher pckgcipher = new PackageCipher(context.getPackageName());
        // 读取手机中是否存储MAC地址
        String encryptedMac = getPreference(MAC_KEY, context, "");
        // An empty stored value also covers an earlier save that wrote nothing because the address
        // was empty.
        if (TextUtils.isEmpty(encryptedMac)) {
            // 为空则存储MAC地址
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            address = wifiManager.getConnectionInfo().getMacAddress();
            saveMacAddress(context, address);
        } else {
            // 不为空则解密已存储的MAC地址
            address = pckgcipher.decrypt(encryptedMac);
        }
        
        // 取不到MAC地址时打开WiFi，等WiFi状态变化后再读取
        if(TextUtils.isEmpty(address)){
            // On this path the caller still gets the empty address; the receiver fills the cache
            // later.
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            registerWifiReceiver(context);
            wifiManager.setWifiEnabled(true);
        }
        
        return address;
    }
    
    private static void registerWifiReceiver(Context context){
        if(!receiverRegistered){
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // Registered on the application context, so the receiver does not depend on the
            // lifetime of the caller's context.
            context.getApplicationContext().registerReceiver(wifiStateReceiver , filter);
            receiverRegistered = true;
        }
    }
    
    private static void unregisterWifiReceiver(Context context){
        if(receiverRegistered){
            context.getApplicationContext().unregisterReceiver(wifiStateReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Does the same cache-then-WifiManager lookup as getMacAddress but never enables Wi-Fi, so the
     * result may be empty.
     */
    private static String readMacAddress(Context context) {

        String address = "";
        PackageCipher pckgcipher = new PackageCipher(context.getPackageName());
        // 读取手机中是否存储MAC地址
        String encryptedMac = getPreference(MAC_KEY, context, "");
        if (TextUtils.isEmpty(encryptedMac)) {
            // 为空则存储MAC地址
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            address = wifiManager.getConnectionInfo().getMacAddress();
            saveMacAddress(context, address);
        } else {
            // 不为空则解密已存储的MAC地址
            address = pckgcipher.decrypt(encryptedMac);
        }
        return address;
    }

    /**
     * 加密后保存 macAddress 到 sharedPreferences 中
     * 
     * @param context
     * @param macAddress
     *            MAC 地址
     */
    public static void saveMacAddress(Context context, String macAddress) {

        PackageCipher pckgcipher = new PackageCipher(context.getPackageName());
        // Empty or null addresses are not written, so a later lookup tries WifiManager again.
        if (!TextUtils.isEmpty(macAddress)) {
            String macData = pckgcipher.encrypt(macAddress);
            putPreference(DeviceInfoUtil.MAC_KEY, macData, context);
        }
    }

    /**
     * 把指定内容写入sharedPreferences
     */
    private static void putPreference(String key, String value, Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "PREFS_NAME", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before a following getPreference
        // reads it.
        editor.commit();
    }

    /**
     * 从sharedPreferences读取指定内容
     */
    private static String getPreference(String key, Context context,
            String defValue) {

        String retValue = defValue;
        final SharedPreferences sharedPreferences = context
                .getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            retValue = sharedPreferences.getString(key, defValue);
        }
        return retValue;

    }

}
