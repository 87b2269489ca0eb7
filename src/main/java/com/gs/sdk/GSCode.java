/*
 * Defines the integer result codes the SDK reports for operations such as login, pay, logout,
 * switch, exit, share, translate, init, binding, ads, server lists and push. Every _SUCCESS
 * constant with a matching _FAILED twin has the failure code one above it, e.g. PAY_SUCCESS 2 and
 * PAY_FAILED 3. Cancel codes append 11 to the failure code, that is failure*100+11: PAY_FAILED 3
 * gives PAY_CANCEL 311, and BIND_FAILED 26 gives BIND_CANCEL 2611. Codes for acting without a
 * channel append 12 the same way, so EXIT_FAILED 9 gives EXIT_WITHOUT_CHANNEL 912.
 */
package com.gs.sdk;

/**
 * Codes are plain ints rather than an enum, so nothing limits a caller to these values. They are
 * also not all distinct: RECEIVER_WEB_RESULT_SUCCESS and GET_DEVICE_SUCCESS are both 63, and
 * GET_CHANNEL_SUCCESS and OBVIVEX_INIT_SUCCESS are both 64. A receiver cannot tell either pair
 * apart by number, and a switch that lists both members of a pair as case labels will not compile.
 * Besides the cancel and without-channel codes, the values above 73 are UN_SUPPORT 9999,
 * SDK_NETWORK_TIME_OUT 10001, and the pay query results 2048 and 4096, which do not follow the
 * plus-one pairing.
 */
public class GSCode {

    /**
     * 不支持
     */
    public static final int UN_SUPPORT = 9999;


    /**
     * SDK封装的网络请求超时10001
     */
    public static final int SDK_NETWORK_TIME_OUT = 10001;
    /**
     * 登录成功
     */
    public static final int LOGIN_SUCCESS = 0;
    /**
     * 登录失败
     */
    public static final int LOGIN_FAILED = 1;
    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 2;
    /**
     * 支付失败
     */
    public static final int PAY_FAILED = 3;
    /**
     * 注销成功
     */
    public static final int LOGOUT_SUCCESS = 4;
    /**
     * 注销失败
     */
    public static final int LOGOUT_FAILED = 5;
    /**
     * 切换成功
     */
    public static final int SWITCH_SUCCESS = 6;
    /**
     * 切换失败
     */
    public static final int SWITCH_FAILED = 7;
    /**
     * 退出成功
     */
    public static final int EXIT_SUCCESS = 8;
    /**
     * 退出失败
     */
    public static final int EXIT_FAILED = 9;
    /**
     * 网络检测成功
     */
    public static final int CHECK_NET_SUCCESS = 10;
    /**
     * 网络失败
     */
    public static final int CHECK_NET_FAILED = 11;
    /**
     * 分享成功
     */
    public static final int SHARE_SUCCESS = 12;
    /**
     * 分享失败
     */
    public static final int SHARE_FAILED = 13;
    /**
     * Carries no Javadoc, unlike its neighbours, but keeps their pattern: 14 is the success code,
     * with SPECIAL_FAILED one above it.
     */
    public static final int SPECIAL_SUCCESS = 14;
    /**
     * No code in the cancel or without-channel blocks below is derived from 15, so this pair has
     * only success and failure values.
     */
    public static final int SPECIAL_FAILED = 15;
    /**
     * 翻译成功
     */
    public static final int TRANSLATE_SUCCESS = 16;
    /**
     * 翻译失败
     */
    public static final int TRANSLATE_FAILED = 17;
    /**
     * 初始化成功
     */
    public static final int INIT_SUCCESS = 18;
    /**
     * 初始化失败
     */
    public static final int INIT_FAILED = 19;
    /**
     * 查询实名认证成功
     */
    public static final int QUERY_REAL_NAME_SCUCESS = 20;
    /**
     * 查询实名认证失败
     */
    public static final int QUERY_REAL_NAME_FAILED = 21;
    /**
     * 未初始化
     */
    public static final int INIT_UNINIT = 22;
    /**
     * 未登录
     */
    public static final int LOGIN_UNLOGIN = 23;
    /**
     * 无网络
     */
    public static final int NO_NETWORK = 24;
    /**
     * 绑定成功
     */
    public static final int BIND_SUCCESS = 25;
    /**
     * 绑定失败
     */
    public static final int BIND_FAILED = 26;
    /**
     * 解绑成功
     */
    public static final int UNBIND_SUCCESS = 27;
    /**
     * 解绑失败
     */
    public static final int UNBIND_FAILED = 28;
    /**
     * 协议同意
     */
    public static final int AGREEMENT_ACCEPT = 29;
    /**
     * 协议拒绝
     */
    public static final int AGREEMENT_REJECT = 30;
    /**
     * 权限同意
     */
    public static final int PERMISSION_ACCEPT = 31;
    /**
     * 权限拒绝
     */
    public static final int PERMISSION_REJECT = 32;
    /**
     * 裁剪图片成功
     */
    public static final int CROP_SUCCESS = 33;
    /**
     * 裁剪图片失败
     */
    public static final int CROP_FAILED = 34;
    /**
     * 裁剪图片取消
     */
    public static final int CROP_CANCEL = 35;

    /**
     * 广告加载失败
     */
    public static final int ADCODE_LOAD_FAILED = 36;
    /**
     * 广告加载超时
     */
    public static final int ADCODE_LOAD_TIMEOUT = 37;
    /**
     * 广告加载出错
     */
    public static final int ADCODE_LOAD_ERROR = 38;
    /**
     * 广告加载视频出错
     */
    public static final int ADCODE_LOAD_VIDEO_ERROR = 39;
    /**
     * 广告展示出错
     */
    public static final int ADCODE_SHOW_ERROR = 40;
    /**
     * 生成前导码成功
     */
    public static final int GEN_PERAMBLE_CODE_SUCCESS = 41;
    /**
     * 生成前导码失败
     */
    public static final int GEN_PERAMBLE_CODE_FAILED = 42;
    /**
     * 生成设备id成功
     */
    public static final int  GEN_DEVICE_ADID_SUCCESS = 43;
    /**
     * 生成设备id失败
     */
    public static final int GEN_DEVICE_ADID_FAILED = 44;
    /**
     * 生成设备GAID成功
     */
    public static final int  GEN_DEVICE_GAID_SUCCESS = 45;
    /**
     * 生成设备GAID失败
     */
    public static final int GEN_DEVICE_GAID_FAILED = 46;

    /**
     * 获取服务器组成功
     */
    public static final int LOAD_SERVER_GROUP_SUCCESS = 47;
    /**
     * 获取服务器组失败
     */
    public static final int LOAD_SERVER_GROUP_FAILED = 48;
    /**
     * 加载服务器列表成功
     */
    public static final int LOAD_SERVERS_SUCCESS = 49;
    /**
     * 加载服务器列表失败
     */
    public static final int LOAD_SERVERS_FAILED = 50;
    /**
     * 加载推荐服务器成功
     */
    public static final int LOAD_RECOMMEND_SERVER_SUCCESS = 51;
    /**
     * 加载推荐服务器失败
     */
    public static final int LOAD_RECOMMEND_SERVER__FAILED = 52;
    /**
     * 加载默认服务器成功
     */
    public static final int LOAD_DEFAULT_SERVER_SUCCESS = 53;
    /**
     * 加载默认服务器失败
     */
    public static final int LOAD_DEFAULT_SERVER_FAILED = 54;
    /**
     * 加载最近登录服务器成功
     */
    public static final int LOAD_LAST_SERVER_SUCCESS = 55;
    /**
     * 加载最近登录服务器失败
     */
    public static final int LOAD_LAST_SERVER_FAILED = 56;
    /**
     * 加载广告成功
     */
    public static final int LOAD_ADS_SUCCESS = 57;
    /**
     * 展示广告成功
     */
    public static final int SHOW_ADS_SUCCESS = 58;
    /**
     * 点击广告
     */
    public static final int ADS_CLICKED = 59;
    /**
     * 关闭广告
     */
    public static final int ADS_CLOSE = 60;
    /**
     * 跳过广告
     */
    public static final int ADS_SKIP = 61;
    /**
     * 广告奖励
     */
    public static final int ADS_REWARD = 62;
    /**
     * receive and get response data
     */
    public static final int RECEIVER_WEB_RESULT_SUCCESS = 63;
    /**
     * 获取设备成功
     */
    public static final int GET_DEVICE_SUCCESS = 63;
    /**
     * get channel id
     */
    public static final int GET_CHANNEL_SUCCESS = 64;
    /**
     * show antiaddiction info
     */
    public static final int ANTIADDICTION_SHOW = 65;
    /**
     * push notify result is success
     */
    public static final int PUSH_NOTIFY_RESULT_SUCCESS = 66;
    /**
     * push notify result is failed
     */
    public static final int PUSH_NOTIFY_RESULT_FAILED = 67;
    /**
     * push click result is success
     */
    public static final int PUSH_NOTIFY_CLICK_RESULT_SUCCESS = 68;
    /**
     * push click result is failed
     */
    public static final int PUSH_NOTIFY_CLICK_RESULT_FAILED = 69;
    /**
     * push token result is success
     */
    public static final int PUSH_TOKEN_SUCCESS = 70;
    /**
     * push token result is failed
     */
    public static final int PUSH_TOKEN_FAILED = 71;
    /**
     * show integral result is success
     */
    public static final int SHOW_EVALUATE_SUCCESS = 72;
    /**
     * show integral result is failed
     */
    public static final int SHOW_EVALUATE_FAILED = 73;
    /**
     * obvivex init result is success
     */
    public static final int OBVIVEX_INIT_SUCCESS = 64;

    /**
     * 取消支付
     */
    public static final int PAY_CANCEL = 311;
    /**
     * 取消注销
     */
    public static final int LOGOUT_CANCEL = 511;
    /**
     * 取消切换
     */
    public static final int SWITCH_CANCEL = 711;
    /**
     * 取消退出
     */
    public static final int EXIT_CANCEL = 911;
    /**
     * 退出无渠道
     */
    public static final int EXIT_WITHOUT_CHANNEL = 912;
    /**
     * 取消登录
     */
    public static final int LOGIN_CANCEL = 111;
    /**
     * 切换无渠道
     */
    public static final int SWITCH_WITHOUT_CHANNEL = 712;
    /**
     * 取消分享
     */
    public static final int SHARE_CANCEL = 1311;
    /**
     * 取消翻译
     */
    public static final int TRANSLATE_CANCEL = 1711;
    /**
     * 取消初始化
     */
    public static final int INIT_CANCEL = 1911;
    /**
     * 取消查询实名认证
     */
    public static final int QUERY_REAL_NAME_CANCEL = 2111;
    /**
     * 取消绑定
     */
    public static final int BIND_CANCEL = 2611;
    /**
     * 绑定无渠道
     */
    public static final int BIND_WITHOUT_CHANNEL = 2612;
    /**
     * 取消解绑
     */
    public static final int UNBIND_CANCEL = 2811;

    /**
     * 查询成功
     */
    public static final int PAY_QUERY_SUCCESS = 2048;
    /**
     * 查询失败
     */
    public static final int PAY_QUERY_FAILED = 4096;

}
