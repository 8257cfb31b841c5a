/*
 * Adds a lazily built singleton and a parsed list of HCI option ids on top of AppSettings, whose
 * constructor does all the file reading.
 */
package de.talnolor.app;

import java.util.Arrays;
import java.util.List;

/**
 * The library's main configuration, read from the same files as {@link AppSettings}.
 */
public class MainConfig extends AppSettings {

    private static MainConfig instance;

    /**
     * Synchronized so that concurrent first calls build the instance, and read the files, only
     * once.
     */
    public static synchronized MainConfig getInstance() {
        if (instance == null) {
            instance = new MainConfig();
        }
        return instance;
    }

    /**
     * @return ids of the HCI options this library offers, from the comma separated HCI_OPTIONS
     */
    public List<String> getHciOptionsConfig() {
        // HCI_OPTIONS must be set, since getValue returns null otherwise. "A,B" gives [A, B]; the
        // list is fixed in size and its entries are not trimmed.
        return Arrays.asList(getValue("HCI_OPTIONS").split(","));
    }
}
