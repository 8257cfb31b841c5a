/*
 * Groups location layers under an id, both filled by Gson.
 */
package de.talnolor.maps.pojo;

import java.util.List;

/**
 * A group of location layers.
 */
public class LocationGroup {

    private String id;

    private List<LocationLayer> locationLayer;

    public String getId() {
        return id;
    }

    public List<LocationLayer> getLocationLayer() {
        return locationLayer;
    }

    /**
     * Replaces the list reference; the list passed in is kept as is, not copied.
     */
    public void setLocationLayer(List<LocationLayer> locationLayer) {
        this.locationLayer = locationLayer;
    }
}
