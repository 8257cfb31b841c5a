/*
 * A map mode's id and the key of its display name, both exposed only through getters.
 */
package de.talnolor.maps.pojo;

/**
 * A map mode, shown under its name key.
 */
public class MapMode {

    private String id;

    private String nameKey;

    public String getId() {
        return id;
    }

    public String getNameKey() {
        return nameKey;
    }
}
