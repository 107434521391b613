/*
 * Declares an empty final Application subclass that adds nothing to the platform's default
 * Application behavior.
 */
package com.quararex.ghome.sdk;

import android.app.Application;

public final class GHomeApplication extends Application {

}
