/*
 * Application subclass that installs MultiDex as soon as the base context is attached.
 */
package com.nornetia.gameplus.smspay;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class SmsPayApplication extends Application{
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
