/*
 * Singleton holder for user plug-ins that also keeps state for the process: the role last
 * uploaded, and the channel's name and version, which GSWrapperTools reads for channel info. The
 * channel fields are only set from outside, and uploadRole records the role before forwarding it.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;
import com.gs.sdk.GSUserAdapter;
import com.gs.sdk.params.RoleParams;

/**
 * Forwards login, logout, exit and role data to the user plug-ins, and keeps the last role.
 */
public class GSUser extends PluginHolder<GSUserAdapter> {
    private static final GSUser INSTANCE = new GSUser();
    /**
     * Starts as an empty RoleParams, so getRoleParams returns null only if uploadRole was given
     * null.
     */
    private RoleParams roleParams = new RoleParams();
    /**
     * Stays "" until setChannelName is called; channelVersion works the same way.
     */
    private String channelName = "";
    private String channelVersion = "";

    private GSUser() {
        super(Constants.PLUGIN_TYPE_USER);
    }

    public static GSUser getInstance() {
        return INSTANCE;
    }

    public void login() {
        plugins().forEach(GSUserAdapter::login);
    }

    public void logout() {
        plugins().forEach(GSUserAdapter::logout);
    }

    public void exit() {
        plugins().forEach(GSUserAdapter::exit);
    }

    public void uploadRole(RoleParams params) {
        // Stored by reference, so later changes to params show through getRoleParams. It is stored
        // before forwarding, so a plug-in that reads getRoleParams inside uploadRole already sees
        // the new role.
        roleParams = params;
        plugins().forEach(plugin -> plugin.uploadRole(params));
    }

    public void authSuccess() {
        plugins().forEach(GSUserAdapter::authSuccess);
    }

    @Override
    public void delayInitSDK() {
        plugins().forEach(GSUserAdapter::delayInitSDK);
    }

    /**
     * The role the game uploaded last, or an empty one.
     */
    public RoleParams getRoleParams() {
        return roleParams;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelVersion() {
        return channelVersion;
    }

    public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion;
    }
}
