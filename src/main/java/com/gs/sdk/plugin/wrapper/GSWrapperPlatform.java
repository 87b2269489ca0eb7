/*
 * Builds PayParams and RoleParams from the game's string maps and hands them to GSPay and GSUser.
 * Optional keys default to "" through value(), but pay reads orderId, price and productName raw,
 * so pay needs those three, as ValidMethodProcessor's pay check requires. uploadRole also answers
 * the game itself with the role as JSON.
 */
package com.gs.sdk.plugin.wrapper;

import com.alibaba.fastjson.JSON;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.plugin.GSPay;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * The "platform" module: login, logout, exit, pay and role data.
 */
public class GSWrapperPlatform {

    public void login() {
        GSUser.getInstance().login();
    }

    public void logout() {
        GSUser.getInstance().logout();
    }

    public void exit() {
        GSUser.getInstance().exit();
    }

    /**
     * params: orderId, price (in the smallest unit), productName, productDesc, roleName, extension,
     * serverExtension, payNotifyUrl.
     */
    public void pay(Map<String, String> params) {
        PayParams payParams = new PayParams();
        // Read without a default: a missing orderId is stored as null, and the same holds for
        // productName.
        payParams.setOrderId(params.get("orderId"));
        // "600" becomes 600; a missing or non-numeric price throws NumberFormatException before
        // any plug-in is called.
        payParams.setPrice(Integer.parseInt(params.get("price")));
        payParams.setProductName(params.get("productName"));
        payParams.setProductDesc(value(params, "productDesc"));
        payParams.setRoleName(value(params, "roleName"));
        payParams.setExtension(value(params, "extension"));
        payParams.setServerExtension(value(params, "serverExtension"));
        payParams.setPayNotifyUrl(value(params, "payNotifyUrl"));
        GSPay.getInstance().pay(payParams);
    }

    /**
     * params: roleID, roleName, roleLevel, serverID, serverName, dataType (2: role created). The
     * game is told that the role was taken.
     */
    public void uploadRole(Map<String, String> params) {
        RoleParams roleParams = new RoleParams();
        roleParams.setRoleID(value(params, "roleID"));
        roleParams.setRoleName(value(params, "roleName"));
        roleParams.setRoleLevel(value(params, "roleLevel"));
        roleParams.setServerID(value(params, "serverID"));
        roleParams.setServerName(value(params, "serverName"));
        // "2" gives 2 and an absent key gives 0; a non-numeric value throws before the role is
        // stored or forwarded.
        roleParams.setDataType(Integer.parseInt(params.containsKey("dataType") ? params.get("dataType") : "0"));
        GSUser.getInstance().uploadRole(roleParams);
        // The success answer goes out after every user plug-in has been handed the role, whatever
        // the plug-ins did with it.
        FENLETIX.getInstance().onResultSuccessListener(GSWrapperCode.SUCCESS, "platform", "uploadRole", JSON.toJSONString(roleParams));
    }

    private static String value(Map<String, String> params, String key) {
        // Checks containsKey rather than the value, so a key mapped to null yields null, not "".
        return params.containsKey(key) ? params.get(key) : "";
    }
}
