/*
 * Wraps comparisons of Build.VERSION.SDK_INT against named API levels. Each method returns true
 * when the running device is at or above that level; only the Gingerbread, JellyBeanMr1 and KitKat
 * checks are public.
 */
package com.dorrevik.util.device;

import android.os.Build;

/**
 * 当前设备的Android SDK版本的工具类.
 */
public final class SdkVersion {

    /**
     * Private constructor keeps the class from being instantiated; every method is static.
     */
    private SdkVersion() {

    }

    /**
     * 是否大于等于api 8.
     */
    private static boolean isAtLeastFroyo() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * 是否大于等于api 9.
     */
    public static boolean isAtLeastGingerbread() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * 是否大于等于api 11.
     */
    private static boolean isAtLeastHoneycomb() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 是否大于等于api 12.
     */
    private static boolean isAtLeastHoneycombMr1() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * 是否大于等于api 13.
     */
    private static boolean isAtLeastHoneycombMr2() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }

    /**
     * 是否大于等于api 16.
     */
    private static boolean isAtLeastJellyBean() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * 是否大于等于api 14.
     */
    private static boolean isAtLeastIceCreamSandwich() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * 是否大于等于api 17.
     */
    public static boolean isAtLeastJellyBeanMr1() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * 是否大于等于api 18.
     */
    private static boolean isAtLeastJellyBeanMr2() {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 是否大于等于api 19.
     */
    public static boolean isAtLeastKitKat() {

        // Example: on an API 19 device SDK_INT is 19, so this returns true, and every lower check
        // such as isAtLeastGingerbread (19 >= 9) is true too. On API 18 this returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 是否大于等于api 21.
     */
    private static boolean isAtLeastLollipop() {

        // An API 20 device returns false here, because LOLLIPOP is 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
