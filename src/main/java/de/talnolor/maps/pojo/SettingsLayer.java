/*
 * Holds only the id that picks which setting a quick selection row offers.
 */
package de.talnolor.maps.pojo;

/**
 * A setting offered in the quick selection, named by its id: TRAFFIC, VIEW_MODE or TIME.
 */
public class SettingsLayer {

    private String id;

    public String getId() {
        return id;
    }
}
