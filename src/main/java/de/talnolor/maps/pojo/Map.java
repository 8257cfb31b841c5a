/*
 * Gson-filled description of one map: nested objects for mobility, live map, modes, bounding boxes
 * and layers, plus feature switches. The Boolean switches let callers tell an absent flag, which
 * is null, from an explicit false and apply their own default. hashCode turns the whole object
 * into json to get a value that depends only on content. The class name hides java.util.Map in any
 * code that imports it, so such code must qualify one of the two.
 */
package de.talnolor.maps.pojo;

import com.google.gson.Gson;

import java.util.List;

/**
 * One map of a configuration file. Flags left out of the file stay null, or false where they are
 * primitive.
 */
public class Map {

    private String name;

    private MobilityMap mobilitymap;

    private LiveMap livemap;

    private List<MapMode> modes;

    /**
     * Boxed like the switches below it: using one directly in a condition unboxes it, and an
     * absent flag then throws NullPointerException.
     */
    private Boolean tiltEnabled;

    private Boolean rotationEnabled;

    private Boolean settingsScreenEnabled;

    private Boolean settingsScreenSinglePage;

    private Boolean locationSearchEnabled;

    private Boolean markPositionEnabled;

    private Boolean showBoundingBoxEnabled;

    private Boolean currentPositionEnabled;

    private Boolean settingsButtonBarShortcut;

    private Boolean externalProductFilterEnabled;

    private Boolean showListFlyoutEnabled;

    private Boolean initialZoomCurrentPositionEnabled;

    private Boolean clearOnDestroy;

    private Boolean augmentedRealityEnabled;

    private Boolean showTakeMeThere;

    private Boolean flyoutsInitiallyExpanded;

    private Boolean longClickEnabled;

    /**
     * When the json gives only an id and BoundingBoxDeserializer is registered for the parse, this
     * is the shared instance from its lookup map.
     */
    private BoundingBox boundingBox;

    private BoundingBox boundingBoxMax;

    private Reachability reachability;

    private boolean saveSettingsPersistent;

    private NetworkHaitiLayer networkLayer;

    private boolean liveMapDrawRealtimeHint;

    public String getName() {
        return name;
    }

    public MobilityMap getMobilitymap() {
        return mobilitymap;
    }

    public LiveMap getLivemap() {
        return livemap;
    }

    public List<MapMode> getModes() {
        return modes;
    }

    public Boolean getTiltEnabled() {
        return tiltEnabled;
    }

    public Boolean getRotationEnabled() {
        return rotationEnabled;
    }

    public Boolean getSettingsScreenEnabled() {
        return settingsScreenEnabled;
    }

    public Boolean getSettingsScreenSinglePage() {
        return settingsScreenSinglePage;
    }

    public Boolean getLocationSearchEnabled() {
        return locationSearchEnabled;
    }

    public Boolean getMarkPositionEnabled() {
        return markPositionEnabled;
    }

    public Boolean getShowBoundingBoxEnabled() {
        return showBoundingBoxEnabled;
    }

    public Boolean getCurrentPositionEnabled() {
        return currentPositionEnabled;
    }

    public Boolean getSettingsButtonBarShortcut() {
        return settingsButtonBarShortcut;
    }

    public Boolean getExternalProductFilterEnabled() {
        return externalProductFilterEnabled;
    }

    public Boolean getShowListFlyoutEnabled() {
        return showListFlyoutEnabled;
    }

    public Boolean getInitialZoomCurrentPositionEnabled() {
        return initialZoomCurrentPositionEnabled;
    }

    public Boolean getClearOnDestroy() {
        return clearOnDestroy;
    }

    public Boolean getAugmentedRealityEnabled() {
        return augmentedRealityEnabled;
    }

    public Boolean getShowTakeMeThere() {
        return showTakeMeThere;
    }

    public Boolean getFlyoutsInitiallyExpanded() {
        return flyoutsInitiallyExpanded;
    }

    public Boolean getLongClickEnabled() {
        return longClickEnabled;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public BoundingBox getBoundingBoxMax() {
        return boundingBoxMax;
    }

    public Reachability getReachability() {
        return reachability;
    }

    public boolean getSaveSettingsPersistent() {
        return saveSettingsPersistent;
    }

    public NetworkHaitiLayer getNetworkLayer() {
        return networkLayer;
    }

    public boolean getLiveMapDrawRealtimeHint() {
        return liveMapDrawRealtimeHint;
    }

    /**
     * Derived from the configuration's content, so the same configuration hashes alike in every
     * process.
     */
    @Override
    public int hashCode() {
        // A new Gson writes every non-transient field, nested objects included and null ones left
        // out, and the String hash of that text is returned. String.hashCode is fixed by the Java
        // specification, so equal content gives equal numbers across runs. Each call serializes
        // the whole tree, so its cost grows with the size of the configuration.
        return new Gson().toJson(this).hashCode();
    }
}
