/*
 * A mutable bean describing the user an HCI request is made for, with every attribute kept as a
 * plain string. No field has a default, so each getter returns null until its setter runs, and the
 * setters accept any value, including null, without checks.
 */
package de.talnolor.utils;

/**
 * The user an HCI request is made for.
 */
public class HciUserSettings {

    private String userId;

    private String userName;

    private String userType;

    private String userGroup;

    private String userProfile;

    /**
     * Flags are held as one string and are not parsed here.
     */
    private String userFlags;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserFlags() {
        return userFlags;
    }

    public void setUserFlags(String userFlags) {
        this.userFlags = userFlags;
    }
}
