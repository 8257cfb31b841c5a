/*
 * Robolectric tests that load named map configurations through MapConfig.getInstance with an
 * application Context and check the results. They cover resolved cross-references, the error on an
 * unknown name, flag values, mode lookup by name key, network layer choice and config hash
 * matching. One test skips the configuration files, building Gson with the group and layer
 * deserializers directly to check how ids resolve against prebuilt registries.
 */
package de.talnolor.maps.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.talnolor.maps.UnknownMapConfigException;
import de.talnolor.maps.adapter.LocationGroupDeserializer;
import de.talnolor.maps.adapter.LocationLayerDeserializer;
import de.talnolor.maps.pojo.LocationGroup;
import de.talnolor.maps.pojo.LocationLayer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner provides a real application Context, which getInstance needs.
 */
@RunWith(RobolectricTestRunner.class)
public class MapConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsMapsOfEachFileWithResolvedReferences() {
        MapConfig main = MapConfig.getInstance(context, "main");
        assertEquals("satellite", main.getModes().get(1).getId());
        assertEquals("tuttlingen", main.getBoundingBox().getId());
        assertEquals("network", main.getNetworkHaitiLayer().getId());
        for (String name : new String[] {"preview", "picker", "ui_test"}) {
            assertEquals("standard", MapConfig.getInstance(context, name).getModes().get(0).getId());
        }
        MapConfig uiTest = MapConfig.getInstance(context, "ui_test");
        // assertSame requires both accessors to return the same object, so a resolved reference is
        // shared rather than rebuilt.
        assertSame(uiTest.getBoundingBox(), uiTest.getBoundingBoxMax());
    }

    /**
     * A name with no matching configuration must raise UnknownMapConfigException rather than
     * return null.
     */
    @Test(expected = UnknownMapConfigException.class)
    public void unknownKeyThrows() {
        MapConfig.getInstance(context, "nowhere");
    }

    @Test
    public void groupReferenceResolvesWithItsLayers() {
        // Plain Gson has no adapters, so the registry entries are built as full objects without
        // any id lookup.
        Gson plain = new Gson();
        LocationLayer stations = plain.fromJson("{\"id\":\"stations\"}", LocationLayer.class);
        Map<String, LocationLayer> layers = new HashMap<>();
        layers.put("stations", stations);
        Map<String, LocationGroup> groups = new HashMap<>();
        // The registered group names its layer only by id, so its parsed list holds a separate
        // object, not the stations instance.
        groups.put("stops", plain.fromJson("{\"id\":\"stops\",\"locationLayer\":[{\"id\":\"stations\"}]}", LocationGroup.class));
        // Type hierarchy adapters also catch subclasses of LocationGroup and LocationLayer,
        // routing every one through the registry lookups.
        Gson gson = new GsonBuilder()
                .registerTypeHierarchyAdapter(LocationGroup.class, new LocationGroupDeserializer(groups))
                .registerTypeHierarchyAdapter(LocationLayer.class, new LocationLayerDeserializer(layers))
                .create();

        // JSON carrying only an id must yield the registry instance itself, not a new object.
        LocationGroup group = gson.fromJson("{\"id\":\"stops\"}", LocationGroup.class);
        assertSame(groups.get("stops"), group);
        // The group's layer must be the registered stations instance, so the group deserializer
        // also resolves its layer ids.
        assertSame(stations, group.getLocationLayer().get(0));
        // An id missing from the registry yields null, not an exception.
        assertNull(gson.fromJson("{\"id\":\"unknown\"}", LocationLayer.class));
    }

    @Test
    public void absentFlagsTakeTheirDefaultsAndGivenOnesAreRead() {
        MapConfig main = MapConfig.getInstance(context, "main");
        assertFalse(main.isTiltEnabled());
        assertTrue(main.isLocationSearchEnabled());
        assertTrue(main.isClearOnDestroy());
        assertFalse(main.isSaveSettingsPersistent());
        assertFalse(main.isLiveMapDrawRealtimeHint());
        // The ui_test values are the reverse of main's for tilt, location search and persistence,
        // so each is read from its own file.
        MapConfig uiTest = MapConfig.getInstance(context, "ui_test");
        assertTrue(uiTest.isTiltEnabled());
        assertFalse(uiTest.isLocationSearchEnabled());
        assertTrue(uiTest.isSaveSettingsPersistent());
    }

    @Test
    public void modeByNameKeyFallsBackToFirstMode() {
        MapConfig main = MapConfig.getInstance(context, "main");
        assertEquals("satellite", main.getModeByNameKey("haf_map_mode_satellite").getId());
        // A name key with no match returns the first mode, standard, instead of null.
        assertEquals("standard", main.getModeByNameKey("unknown").getId());
    }

    @Test
    public void explicitNetworkLayerWinsOverLiveMaps() {
        assertEquals("network_night", MapConfig.getInstance(context, "ui_test").getNetworkHaitiLayer().getId());
    }

    @Test
    public void configHashMatchesOnlyItself() {
        MapConfig main = MapConfig.getInstance(context, "main");
        assertNotNull(main.getConfigHash());
        assertTrue(main.matchesConfigHash(main.getConfigHash()));
        assertFalse(main.matchesConfigHash(MapConfig.getInstance(context, "preview").getConfigHash()));
        // Input that is not numeric or is null must give false rather than throw.
        assertFalse(main.matchesConfigHash("not a number"));
        assertFalse(main.matchesConfigHash(null));
    }
}
