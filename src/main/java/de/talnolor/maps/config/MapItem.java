/*
 * Holds a list title read from json and an Android context, which is used to look up the fallback
 * title string.
 */
package de.talnolor.maps.config;

import android.content.Context;

import de.talnolor.common.R;

/**
 * An item of the offline map list with a title.
 */
public class MapItem {

    /**
     * Transient, so Gson neither writes nor fills it. It must come from the constructor, as
     * OfflineMapManager's instance creators supply it.
     */
    protected transient Context context;

    private String title;

    public MapItem(Context c, String title) {
        this.context = c;
        this.title = title;
    }

    /**
     * @return the title, or null when the item has none
     */
    public String getTitle() {
        return title;
    }

    public String getDefaultTitle() {
        return context.getString(R.string.haf_network_default_title);
    }
}
