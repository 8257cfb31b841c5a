/*
 * Holds only an id, which Gson fills from the map configuration json.
 */
package de.talnolor.maps.pojo;

/**
 * The area a map shows.
 */
public class BoundingBox {

    private String id;

    public String getId() {
        return id;
    }
}
