package de.talnolor.maps.pojo;

/**
 * A layer of locations shown on the map.
 */
public class LocationLayer {

    private String id;

    public String getId() {
        return id;
    }
}
