/*
 * One quick selection entry, holding either a location layer reference or a settings reference;
 * the getter for the unset one returns null.
 */
package de.talnolor.maps.pojo;

/**
 * An item of the quick selection on the map: a location layer, or a setting.
 */
public class QuickSelectionItem {

    private LocationLayer layerRef;

    private SettingsLayer settingsRef;

    public LocationLayer getLayerRef() {
        return layerRef;
    }

    public SettingsLayer getSettingsRef() {
        return settingsRef;
    }
}
