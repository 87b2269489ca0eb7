/*
 * Plain holder for the confirmed user: ids, name and channel as strings, whether the account is
 * new, and an age.
 */
package com.gs.sdk.params;

/**
 * The user that the game's server confirmed after the channel's login.
 */
public class UTResult {
    /**
     * String fields start as "" rather than null, so a getter only returns null after a setter was
     * given null.
     */
    private String userId = "";
    private String sdkUserID = "";
    private String sdkUserName = "";
    private String channelID = "";
    /**
     * Stays false until setNewAccount(true) is called.
     */
    private boolean newAccount;
    private int userAge;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getSdkUserName() {
        return sdkUserName;
    }

    public void setSdkUserName(String sdkUserName) {
        this.sdkUserName = sdkUserName;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public boolean isNewAccount() {
        return newAccount;
    }

    public void setNewAccount(boolean newAccount) {
        this.newAccount = newAccount;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }
}
