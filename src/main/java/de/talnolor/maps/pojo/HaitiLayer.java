/*
 * Holds only an id, which Gson fills by reflection from json.
 */
package de.talnolor.maps.pojo;

/**
 * A layer of map tiles.
 */
public class HaitiLayer {

    private String id;

    public String getId() {
        return id;
    }
}
