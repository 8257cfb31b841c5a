/*
 * A mutable holder of the details that identify the client in HCI requests. Every field starts
 * null except the name, which the constructor sets to a default that setName can replace. The
 * getters return values exactly as they were set.
 */
package de.talnolor.utils;

import android.graphics.Point;

/**
 * Describes the client in HCI requests. The name is the library's own until one is set.
 */
public class ClientInfo {

    private String id;

    private String version;

    private String name;

    private String platform;

    private String osVersion;

    private String userAgent;

    private Point screenSize;

    public ClientInfo() {
        name = "talnolor";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public Point getScreenSize() {
        return screenSize;
    }

    /**
     * The same Point object is stored, not a copy, so later changes the caller makes to it show
     * through getScreenSize.
     */
    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }
}
