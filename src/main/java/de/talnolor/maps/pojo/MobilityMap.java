package de.talnolor.maps.pojo;

/**
 * Mobility map settings of a map.
 */
public class MobilityMap {
}
