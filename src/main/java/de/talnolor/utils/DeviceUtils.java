/*
 * Static helpers that read device and app facts used to describe the client: the app's version
 * name, a phone or tablet label, the OS release and a user agent.
 */
package de.talnolor.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * Facts about the device and the installed app.
 */
public class DeviceUtils {

    /**
     * @return version name of the installed app, or null when it can't be read
     */
    public static String getAppVersion() {
        try {
            // Reaches the current Application through reflection, so no Context is needed. Any
            // failure along the way, including a null application or an unknown package, ends in
            // the catch and yields null.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                                                 .getMethod("currentApplication")
                                                 .invoke(null);
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return "android-tablet" on a screen of 600 dp or more at its smallest side, else "android-phone"
     */
    public static String getPlatform(Context context) {
        // A smallestScreenWidthDp of 600 gives the tablet label; 599 gives the phone label.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "android-tablet" : "android-phone";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @param withDevice whether the device's maker and model follow the system
     */
    public static String getUserAgent(boolean withDevice) {
        String agent = "Android " + Build.VERSION.RELEASE;
        // With the device this gives "Android <release> (<maker> <model>)"; without it, just
        // "Android <release>".
        return withDevice ? agent + " (" + Build.MANUFACTURER + " " + Build.MODEL + ")" : agent;
    }
}
