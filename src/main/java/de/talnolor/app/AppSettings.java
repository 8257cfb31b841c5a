/*
 * Merges every haf_config.properties the class loader can find into one Properties table when an
 * instance is built. Each file is read into a scratch table, and only keys not yet present are
 * copied over. Lookups never read the files again, so files added to the class path after
 * construction are not seen. getInstance always hands out the MainConfig singleton rather than a
 * plain AppSettings.
 */
package de.talnolor.app;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Settings read from every haf_config.properties on the class path. Where two files name the same
 * key, the one found first wins, so an app's file comes before the library's defaults.
 */
public class AppSettings {

    private final Properties properties = new Properties();

    /**
     * @return the main configuration, which reads the same files
     */
    public static AppSettings getInstance() {
        return MainConfig.getInstance();
    }

    protected AppSettings() {
        try {
            // getResources returns the files in class loader search order, and together with
            // putIfAbsent below that order decides which value wins.
            Enumeration<URL> files = AppSettings.class.getClassLoader().getResources("haf_config.properties");
            while (files.hasMoreElements()) {
                Properties file = new Properties();
                try (InputStream in = files.nextElement().openStream()) {
                    file.load(in);
                }
                file.forEach(properties::putIfAbsent);
            }
        } catch (IOException e) {
            // Any unreadable file aborts construction with an unchecked exception, so a partly
            // filled table is never handed out.
            throw new IllegalStateException("could not read haf_config.properties", e);
        }
    }

    public boolean has(String key) {
        return properties.containsKey(key);
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * @return the comma separated parts of the value, or of the default when the key is not set
     */
    public String[] getStringArray(String key, String defaultValue) {
        // Splits on every comma without trimming: "a, b," gives ["a", " b"], because String.split
        // drops trailing empty strings but keeps the blank before b. defaultValue must not be null
        // when the key may be unset, or there is nothing to split.
        return getString(key, defaultValue).split(",");
    }

    /**
     * @return the value, or null when the key is not set
     */
    public String getValue(String key) {
        return properties.getProperty(key);
    }
}
