/*
 * Holds the preference keys, the preferences file name and the event names for the agreement
 * module, plus a version string. CONFIDENTIALITY_AGREEMENT_SP_NAME and
 * CONFIDENTIALITY_AGREEMENT_STATE together locate the accepted flag that AgreementCommponent reads
 * and resets.
 */
package com.fenletix.confidentiality.agreement;

/**
 * Every field is a static final String literal, so Java inlines it into callers, and any change
 * needs those callers recompiled.
 */
public class Constants {

    public static final String AGREEMENT_SDK_VERSION = "2.17.1";
    /**
     * 记录点击协议服务延时请求时间戳
     */
    public static final String AGREEMENT_LAST_CHECK_TIME = "agreement_last_check_time";
    /**
     * 记录点击协议状态
     */
    public static final String AGREEMENT_STATE = "agreement_state";
    /**
     * 保存服务器下载的协议信息
     */
    public static final String SERVER_AGREEMENT_DATA = "server_agreement_data";
    /**
     * 记录已读本地协议版本信息
     */
    public static final String LOCAL_AGREEMENT_VERSION = "local_agreement_version";
    /**
     * 已读协议埋点
     */
    public static final String AGREEMENT_ACTION_INFOA = "agreement_action_info";
    /**
     * 隐私协议保存
     */
    public static final String CONFIDENTIALITY_AGREEMENT_SP_NAME = "confidentiality_agreement_sp_name";
    /**
     * 隐私协议同意状态
     */
    public static final String CONFIDENTIALITY_AGREEMENT_STATE = "confidentiality_agreement_state";

    /**
     * 点击“同意协议”按钮
     */
    public static final String EVENT_INIT_CONFIDENTIAL_WINDOW_AGREE_CLICK = "event_init_Confidential_window_agree_click";
    /**
     * 点击“拒绝协议”按钮
     */
    public static final String EVENT_INIT_CONFIDENTIAL_WINDOW_DISAGREE_CLICK = "event_init_Confidential_window_disagree_click";

}
