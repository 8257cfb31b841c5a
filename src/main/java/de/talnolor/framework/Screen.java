/*
 * Subclasses build their view on request, from the context the navigation passes in.
 */
package de.talnolor.framework;

import android.content.Context;
import android.view.View;

/**
 * A screen of the app. The navigation shows it by setting its view as the content of an Activity.
 */
public abstract class Screen {

    public abstract View createView(Context context);
}
