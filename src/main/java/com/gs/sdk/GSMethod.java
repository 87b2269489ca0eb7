/*
 * Gathers the string identifiers for SDK operations, from login, pay and share to device id
 * generation, server opening and info lookup. Each value starts with "method_" and no two are
 * equal, so each one names a single operation.
 */
package com.gs.sdk;

public class GSMethod {

    public static final String EXIT = "method_exit";
    public static final String LOGIN = "method_login";
    public static final String CENTER = "method_center";
    public static final String SWITCH = "method_switch";
    public static final String LOGOUT = "method_logout";
    public static final String PAY = "method_pay";
    public static final String PUSH = "method_push";
    public static final String AUTH_USER = "method_auth_user";
    public static final String SHARE = "method_share";
    /**
     * The value, method_query_product_details, does not mirror the field name, so a text search
     * for the field name will not find places that use the raw string.
     */
    public static final String QUERY_PRODUCT = "method_query_product_details";
    public static final String QUERY_VOUCHER = "method_query_voucher";
    /**
     * The value puts create before pay, the reverse of the field name's word order.
     */
    public static final String PAY_CREATE = "method_create_pay";
    public static final String BIND = "method_bind";
    public static final String UNBIND = "method_unbind";
    public static final String CHANNEL = "method_channel";
    /**
     * The value is mixed case, and String.equals is case-sensitive, so a lowercase method_idcard
     * would not match it.
     */
    public static final String IDCARD = "method_idCard";
    public static final String WEBVIEW = "method_web";
    public static final String AGREEMENT = "method_agreement";
    public static final String PERMISSION = "method_permission";
    public static final String CROP = "method_crop";
    public static final String TRANSLATE = "method_translate";
    public static final String INIT = "method_init";
    public static final String ANTIADDICTION_SHOW = "method_antiaddiction_show";
    public static final String EVALUATE = "method_evaluate";

    /**
     * 生成前导码
     */
    public static final String PERAMBLE_CODE = "method_peramble_code";
    /**
     * 生成设备ID
     */
    public static final String GEN_DEVICE_ID = "method_gen_device_id";
    /**
     * 打开服务器
     */
    public static final String OPEN_SERVER = "method_open_server";

    /**
     * 获取信息
     */
    public static final String GET_INFO = "method_get_info";
}
