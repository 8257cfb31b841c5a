/*
 * Holds the list of maps a configuration file is read into; it is null until filled.
 */
package de.talnolor.maps.pojo;

import java.util.List;

/**
 * Root of a map configuration file: its list of maps.
 */
public class MapConfigurations {

    private List<Map> map;

    public List<Map> getMap() {
        return map;
    }
}
