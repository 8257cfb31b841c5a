/*
 * Mutable view state with no parsing or persistence. Zoom and traffic start at 0, time starts at
 * null, and quick selections are tracked in a set.
 */
package de.talnolor.maps.config;

import de.talnolor.data.DateTime;
import de.talnolor.maps.pojo.QuickSelectionItem;

import java.util.HashSet;
import java.util.Set;

/**
 * What the map shows now: zoom level, selected quick selections, time and traffic situation.
 */
public class MapState {

    private float zoomLevel;

    /**
     * Membership goes by QuickSelectionItem's equals and hashCode, so an item counts as selected
     * only if it equals one that was added.
     */
    private final Set<QuickSelectionItem> selected = new HashSet<>();

    private DateTime time;

    private int trafficSituation;

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public boolean isSelected(QuickSelectionItem item) {
        return selected.contains(item);
    }

    /**
     * Selecting an item twice, or clearing one that was never selected, changes nothing.
     */
    public void setSelected(QuickSelectionItem item, boolean isSelected) {
        if (isSelected) {
            selected.add(item);
        } else {
            selected.remove(item);
        }
    }

    /**
     * @return the time the map shows, or null for now
     */
    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public int getTrafficSituation() {
        return trafficSituation;
    }

    public void setTrafficSituation(int trafficSituation) {
        this.trafficSituation = trafficSituation;
    }
}
