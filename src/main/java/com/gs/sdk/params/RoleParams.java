/*
 * Holds one role as strings plus an int data type. GSWrapperPlatform fills it from the game's map,
 * and GSUser keeps the last one it was given.
 */
package com.gs.sdk.params;

/**
 * The game's role, as the game uploads it. Data type 2 marks a role just created.
 */
public class RoleParams {
    /**
     * Every string starts as "", so an unset field reads as empty rather than null; a setter given
     * null still stores null.
     */
    private String roleID = "";
    private String roleName = "";
    private String roleLevel = "";
    private String serverID = "";
    private String serverName = "";
    /**
     * Stays 0 unless set; GSWrapperPlatform also uses 0 when the game sends no dataType.
     */
    private int dataType;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
