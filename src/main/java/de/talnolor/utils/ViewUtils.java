/*
 * Switches a view between VISIBLE and GONE; unlike INVISIBLE, GONE also frees the view's layout
 * space.
 */
package de.talnolor.utils;

import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Shows the view, or removes it from the layout. A null view is left alone.
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
