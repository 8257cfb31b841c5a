package de.talnolor.maps.pojo;

/**
 * Reachability settings of a map.
 */
public class Reachability {
}
