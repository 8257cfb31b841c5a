/*
 * Gives this library the host app's Android context and its screen navigation, both supplied by
 * the app.
 */
package de.talnolor.app;

import android.content.Context;

import de.talnolor.framework.ScreenNavigation;

/**
 * The app that uses this library, handed in by it.
 */
public interface AppController {

    Context getContext();

    ScreenNavigation getScreenNavigation();
}
