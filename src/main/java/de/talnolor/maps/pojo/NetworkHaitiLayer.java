package de.talnolor.maps.pojo;

/**
 * The haiti layer that draws the network. Common haiti layers are read as this class, so a
 * reference may stand where a network layer is expected.
 */
public class NetworkHaitiLayer extends HaitiLayer {
}
