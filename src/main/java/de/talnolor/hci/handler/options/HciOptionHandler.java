/*
 * Gson fills the three fields by reflection from the json keys id, key and defaultValue. There are
 * no setters, so the values never change after parsing.
 */
package de.talnolor.hci.handler.options;

/**
 * One option of an HCI connection request: its id, the request field it sets and that field's
 * default value.
 */
public class HciOptionHandler {

    private String id;

    private String key;

    private String defaultValue;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
