/*
 * A Gson-filled description of one location layer, keyed by id, with resource keys for its name
 * and icon.
 */
package de.talnolor.maps.pojo;

import java.util.List;

/**
 * A layer of locations shown on the map.
 */
public class LocationLayer {

    private String id;

    /**
     * Boxed, so a missing value stays null and can be told apart from 0. Unboxing it without a
     * check throws NullPointerException.
     */
    private Integer minZoomlevel;

    private String nameKey;

    private String iconKey;

    private Integer productMask;

    private List<String> poiCategory;

    public String getId() {
        return id;
    }

    /**
     * @return the lowest zoom level the layer is shown at, or null when it has none
     */
    public Integer getMinZoomlevel() {
        return minZoomlevel;
    }

    public String getNameKey() {
        return nameKey;
    }

    public String getIconKey() {
        return iconKey;
    }

    public Integer getProductMask() {
        return productMask;
    }

    public List<String> getPoiCategory() {
        return poiCategory;
    }
}
