/*
 * Holds the lists a common map file is read into: modes, haiti layers, location groups, location
 * layers and bounding boxes. There are only getters, so the reader fills the fields, and each
 * getter returns its list as filled in, or null until then.
 */
package de.talnolor.maps.pojo;

import java.util.List;

/**
 * Root of a common map file: the entries that maps reference by id.
 */
public class MapCommons {

    private List<MapMode> modes;

    private List<NetworkHaitiLayer> haitiLayers;

    private List<LocationGroup> locationGroups;

    private List<LocationLayer> locationLayers;

    private List<BoundingBox> boundingBoxes;

    public List<MapMode> getModes() {
        return modes;
    }

    public List<NetworkHaitiLayer> getHaitiLayers() {
        return haitiLayers;
    }

    public List<LocationGroup> getLocationGroups() {
        return locationGroups;
    }

    public List<LocationLayer> getLocationLayers() {
        return locationLayers;
    }

    public List<BoundingBox> getBoundingBoxes() {
        return boundingBoxes;
    }
}
