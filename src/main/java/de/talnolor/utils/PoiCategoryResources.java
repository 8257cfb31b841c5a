/*
 * Resolves a category's icon once, at construction, by building a drawable name and looking it up
 * in the app's package.
 */
package de.talnolor.utils;

import android.content.Context;

/**
 * Resources of a POI category: the drawable haf_poi_&lt;category in lower case&gt;.
 */
public class PoiCategoryResources {

    private final int drawableResId;

    public PoiCategoryResources(Context context, String category) {
        // Locale.ROOT makes lower-casing the same on every device, so "PARKING" becomes
        // haf_poi_parking; getIdentifier yields 0 when no such drawable exists.
        drawableResId = context.getResources().getIdentifier("haf_poi_" + category.toLowerCase(java.util.Locale.ROOT),
                "drawable", context.getPackageName());
    }

    /**
     * @return the icon, or 0 when there is none
     */
    public int getDrawableResId() {
        return drawableResId;
    }
}
