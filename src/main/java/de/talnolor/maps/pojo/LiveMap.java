/*
 * Gson fills the network layer from the json member networkLayerRef; it stays null when that
 * member is absent.
 */
package de.talnolor.maps.pojo;

/**
 * Live map settings of a map.
 */
public class LiveMap {

    private NetworkHaitiLayer networkLayerRef;

    public NetworkHaitiLayer getNetworkLayerRef() {
        return networkLayerRef;
    }
}
