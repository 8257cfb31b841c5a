/*
 * A mutable bean of the authentication type, authentication id, version and extension that an HCI
 * request carries. Every field is null until its setter runs, and the getters return the values
 * unchanged.
 */
package de.talnolor.utils;

/**
 * Authentication and version sent with each HCI request.
 */
public class HciRequestSettings {

    private String authType;

    private String authId;

    private String version;

    private String extension;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
