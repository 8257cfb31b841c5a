/*
 * Parses the raw resource haf_offline_maps with Gson into the two private fields, so the json's
 * top-level keys must be groups and maps. Each public call re-reads and re-parses the whole file.
 * The returned objects belong to that one parse only.
 */
package de.talnolor.maps.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonIOException;
import de.talnolor.android.R;
import de.talnolor.maps.config.MapItem;
import de.talnolor.maps.config.OfflineMapEntry;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The offline maps listed in raw haf_offline_maps: groups by key, and the maps of each group.
 */
public class OfflineMapManager {

    private Map<String, MapItem> groups;

    private Map<String, List<OfflineMapEntry>> maps;

    private static OfflineMapManager load(Context context) {
        // The instance creators build MapItem and OfflineMapEntry with the context, because their
        // context field is transient and cannot come from the json.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd")
                .registerTypeAdapter(MapItem.class, (InstanceCreator<MapItem>) type -> new MapItem(context, null))
                .registerTypeAdapter(OfflineMapEntry.class, (InstanceCreator<OfflineMapEntry>) type -> new OfflineMapEntry(context))
                .create();
        try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.haf_offline_maps))) {
            return gson.fromJson(reader, OfflineMapManager.class);
        } catch (IOException e) {
            // Failures while reading or closing the stream become an unchecked JsonIOException, so
            // callers declare nothing.
            throw new JsonIOException(e);
        }
    }

    /**
     * @return group key to group, in the order of the file
     */
    public static Map<String, MapItem> getGroups(Context context) {
        return load(context).groups;
    }

    public static List<OfflineMapEntry> getEntries(Context context, String groupKey) {
        List<OfflineMapEntry> entries = load(context).maps.get(groupKey);
        // An unknown group key gives an empty immutable list instead of null.
        return entries != null ? entries : Collections.<OfflineMapEntry>emptyList();
    }
}
