/*
 * Static shortcuts that look up fixed HCI_ keys in the MainConfig singleton on every call. The
 * first call therefore triggers the configuration load. Each getter returns the raw string, or
 * null when the key is unset.
 */
package de.talnolor.hci.factory;

import de.talnolor.app.MainConfig;

/**
 * The HCI values of the main configuration. A value that is not configured is null.
 */
public class TalnolorConfigValues {

    private static String get(String key) {
        return MainConfig.getInstance().getValue(key);
    }

    /**
     * Returned exactly as written in the file; nothing here checks that it is a valid URL.
     */
    public static String getServerUrl() {
        return get("HCI_SERVER_URL");
    }

    public static String getAuthType() {
        return get("HCI_AUTH_TYPE");
    }

    public static String getAuthId() {
        return get("HCI_AUTH_ID");
    }

    public static String getVersion() {
        return get("HCI_VERSION");
    }

    public static String getExtension() {
        return get("HCI_EXTENSION");
    }

    public static String getClientId() {
        return get("HCI_CLIENT_ID");
    }

    public static String getClientVersion() {
        return get("HCI_CLIENT_VERSION");
    }

    /**
     * Tells an unset key from an empty one. With "HCI_CLIENT_NAME=" in the file, hasClientName is
     * true and getClientName returns an empty string; with the key absent they give false and
     * null.
     */
    public static boolean hasClientName() {
        return MainConfig.getInstance().has("HCI_CLIENT_NAME");
    }

    public static String getClientName() {
        return get("HCI_CLIENT_NAME");
    }

    public static String getUserId() {
        return get("HCI_USER_ID");
    }

    public static String getUserName() {
        return get("HCI_USER_NAME");
    }

    public static String getUserType() {
        return get("HCI_USER_TYPE");
    }

    public static String getUserGroup() {
        return get("HCI_USER_GROUP");
    }

    public static String getUserProfile() {
        return get("HCI_USER_PROFILE");
    }

    public static String getUserFlags() {
        return get("HCI_USER_FLAGS");
    }
}
