/*
 * Describes one map as read by Gson, with the context supplied by OfflineMapManager. Whether the
 * map is active is not stored: it is checked against the file system on every call.
 */
package de.talnolor.maps.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import de.talnolor.data.DateTime;

import java.io.File;
import java.util.Date;

/**
 * An offline map. It is active when its map file, named by its key, is in the app's files folder.
 */
public class OfflineMapEntry extends MapItem {

    private String key;

    private long size;

    /**
     * Parsed with the yyyy-MM-dd date format that OfflineMapManager registers.
     */
    private Date validity;

    private String author;

    private String preview;

    public OfflineMapEntry(Context c) {
        super(c, null);
    }

    /**
     * @return size of the map in bytes, 0 when unknown
     */
    public long getSize() {
        return size;
    }

    public boolean isActive() {
        // Key "berlin" checks for berlin.map directly inside getFilesDir(), with no subfolder.
        return new File(context.getFilesDir(), key + ".map").exists();
    }

    /**
     * @return false: this library downloads no maps
     */
    public boolean isLoading() {
        return false;
    }

    public DateTime getValidity() {
        return validity != null ? new DateTime(validity.getTime()) : null;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * @return the drawable named by the preview, or null when there is none
     */
    public Drawable getPreviewImage() {
        // getIdentifier returns 0 when the app's package has no drawable of that name. That case
        // then gives null, the same as a missing preview.
        int resId = preview != null ? context.getResources().getIdentifier(preview, "drawable", context.getPackageName()) : 0;
        return resId != 0 ? ContextCompat.getDrawable(context, resId) : null;
    }
}
