/*
 * Central set of constants for an analytics SDK: version strings and OS labels, zone flags and
 * server host slots, network result codes and messages, error texts, invalid device ids,
 * SharedPreferences file and key names, manifest meta-data keys, numeric event codes with paired
 * pre-event IDs and names, and the field-name strings for event parameters. Every member is a
 * public static final field on one class with no methods, so there is no shared mutable state here
 * and no order of calls to keep.
 */
package com.fenletix.analytics;

/**
 * Primitive and String fields set from literals are compile-time constants that javac copies into
 * every class that reads them, so after changing a value, classes that use it must be recompiled
 * or they keep the old one.
 */
public class AnalyticsConstant {
  public static final String TAG = "GSAnalyticsSdk";
  public static final String SDK_VALUE_UNKNOWN = "unknown";
  public static final String SDK_OS_NAME_ANDROID = "android";
  /**
   * Unlike SDK_OS_NAME_ANDROID this value starts with a capital letter, so a case-sensitive check
   * such as String.equals treats "harmony" as a different value.
   */
  public static final String SDK_OS_NAME_HARMONY = "Harmony";
  //公共参数版本
  public static final String ANALYTICS_SDK_VERSION = "Android_FENLETIX_V2.6.1";
  /**
   * Identical to ANALYTICS_SDK_VERSION except for the extra _HW segment; both carry the number
   * 2.6.1, so changing one without the other makes them disagree.
   */
  public static final String ANALYTICS_SDK_HW_VERSION = "Android_FENLETIX_HW_V2.6.1";


  //参数配置
  //是否国内服务器
  public static final String IN_CHINA_ZONE = "0";
  /**
   * Zone flags are the Strings "0" and "1", not ints, so they are compared with equals rather than
   * ==, and any other value such as "2" matches neither.
   */
  public static final String OUT_CHINA_ZONE = "1";
  //核心服务器国内域名
  public static final String ANALYTICS_SERVER_CORE_HOST_CHINA_MAIN = "";
  public static final String ANALYTICS_SERVER_CORE_HOST_CHINA_TWO = "";
  //核心服务器海外域名
  public static final String ANALYTICS_SERVER_CORE_HOST_OUT_CHINA_MAIN = "";
  public static final String ANALYTICS_SERVER_CORE_HOST_OUT_CHINA_TWO = "";
  //非核心服务器国内域名
  public static final String ANALYTICS_SERVER_NOCORE_HOST_CHINA_MAIN = "";
  public static final String ANALYTICS_SERVER_NOCORE_HOST_CHINA_TWO = "";
  //非核心服务器海外域名
  public static final String ANALYTICS_SERVER_NOCORE_HOST_OUT_CHINA_MAIN = "";
  public static final String ANALYTICS_SERVER_NOCORE_HOST_OUT_CHINA_TWO = "";
  //服务器类型
  public static final String ANALYTICS_SERVER_TYPE_CORE = "core";
  /**
   * The two server types line up with the core and non-core host groups above, and each group has
   * a main and a second host for the China and outside-China zones.
   */
  public static final String ANALYTICS_SERVER_TYPE_NO_CORE = "no_core";
  //请求成功响应码
  public static final int ANALYTICS_NET_SUCCESS_CODE = 2000;
  //请求错误码
  public static final int ANALYTICS_NET_CODE_ERROR_CODE = 2001;
  //连接失败
  public static final int ANALYTICS_NET_CONNECTION_FAILED_CODE = 2002;
  //输出流异常
  public static final int ANALYTICS_NET_STREAM_EXCEPTION_CODE = 2003;
  //连接超时
  public static final int ANALYTICS_NET_CONNECTION_TIMEOUT_CODE = 2004;
  //网络请求返回错误信息
  public static final String ANALYTICS_NET_CODE_ERROR_MSG = "net response code error";
  //网络输出异常
  public static final String ANALYTICS_NET_STREAM_EXCEPTION_MSG = "net io exception";
  //连接超时
  public static final String ANALYTICS_NET_CONNECTION_TIMEOUT_MSG = "connect time out exception";
  //旧表是否无核心数据
  public static final String ANALYTICS_IS_OLD_TABLE_HAS_NO_CORE_DATA = "isOldTableHasNoCoreData";

  //参数异常
  //无初始化
  public static final String EXCEPTION_NO_INIT = "no init exception";
  //无appId
  public static final String EXCEPTION_NO_APP_ID = "not get app id exception";
  //无渠道号
  public static final String EXCEPTION_NO_CHANNEL_ID = "not get channel id exception";

  //默认androidId
  public static final String DEFAULT_ANDROID_ID = "9774d56d682e549c";

  //无效的设备号
  public static final String[] ANALYTICS_ILLEGAL_DEVICE_ID = {"000000000unknown", "02:00:00:00:00:00",
      "9774d56d682e549c", "00000000-0000-0000-0000-000000000000"};

  //SP配置
  //数据刷新间隔(毫秒)
  public static final long ANALYTICS_REFRESH_DATA_TIME = 30 * 1000;
  //老版本的缓存文件名
  public static final String ANALYTIC_OLD_SP_NAME = "resource_cfg";
  //老版本缓存的设备号
  public static final String ANALYTICS_OLD_CHINA_SP_DEVICE_ID = "pref.deviceid.key.bf";
  /**
   * A second legacy device-id key in the same old file resource_cfg; the new file gs_analytics
   * below stores the id under the plain key device_id instead.
   */
  public static final String ANALYTICS_OLD_OTHER_SP_DEVICE_ID = "analyticshwsdk.deviceid";
  //新版本缓存文件名
  public static final String ANALYTIC_SP_NAME = "gs_analytics";
  //device_id
  public static final String ANALYTICS_SP_DEVICE_ID = "device_id";
  //uuid
  public static final String ANALYTICS_SP_UUID_ID = "uuid";
  public static final String ANALYTICS_SP_OAID = "oaid";

  //install time
  public static final String ANALYTICS_SP_INSTALL_TIME = "install_time";
  //api time
  public static final String ANALYTICS_SP_API_TIME = "api_time";

  //默认GAID
  public static final String DEFAULT_GAID = "00000000-0000-0000-0000-000000000000";

  //MetaData上获取到的AppId
  public static final String META_TOP_APP_ID = "top_analytics_app_id";
  //MetaData上获取到的渠道号
  public static final String META_TOP_CHANNEL_ID = "top_analytics_channel_id";

  //留存统计清单事件编码
  //登陆游戏
  public static final int EVENT_GAME_LOGIN_CODE = 104;
  //创建角色
  public static final int EVENT_CREATE_ROLE_CODE = 103;
  //升级
  public static final int EVENT_LEVER_UP_CODE = 105;
  //创建订单
  public static final int EVENT_CREATE_ORDER_CODE = 106;
  //启动
  public static final int EVENT_LAUNCH_CODE = 100;
  //注册
  public static final int EVENT_REGISTER_CODE = 101;
  //进入游戏Top sdk登陆
  public static final int EVENT_TOP_SDK_LOGIN_CODE = 102;
  //结果事件
  public static final int EVENT_RESULT_CODE = 199;
  //新手引导
  public static final int EVENT_GUIDE_CODE = 108;
  //前置事件
  public static final int EVENT_PRE_CALL_CODE = 107;

  /**
   * The 1000-range success types stay apart from the event codes 100 to 108 and 199 above and from
   * the 2000-range network codes, so one int can be told apart by its range; for example 1001 is a
   * core event success while 2001 is a response-code error.
   */
  public static final int ANALYTICS_INIT_EVENT_SUCCESS = 1000;
  //核心事件收集成功事件类型
  public static final int ANALYTICS_CORE_EVENT_SUCCESS = 1001;
  //非核心事件收集成功事件类型
  public static final int ANALYTICS_NON_CORE_EVENT_SUCCESS = 1002;

  //录入时间统计清单事件编码
  //检验启动登陆游戏权限
  public static final int EVENT_PRE_CHECK_PRIVACY_ONE_ID = 1;
  //检验启动登陆游戏权限名称
  public static final String EVENT_PRE_CHECK_PRIVACY_ONE_NAME = "chk_privacy_1";
  //检验登陆游戏权限
  public static final int EVENT_PRE_CHECK_PRIVACY_TW0_ID = 17;
  //检验登陆游戏权限名称
  public static final String EVENT_PRE_CHECK_PRIVACY_TW0_NAME = "chk_privacy_2";
  //sdk初始化
  public static final int EVENT_PRE_INIT_SDK_ID = 2;
  //初始化sdk
  public static final String EVENT_PRE_INIT_SDK_NAME = "init_sdk";
  //启动CG
  public static final int EVENT_PRE_BEGIN_CG_ID = 3;
  /**
   * From here each pre-event pairs an int ID with a lowercase name string, for example begin_cg
   * with ID 3; IDs 1 to 33 are all taken, so a new step needs 34 or higher.
   */
  public static final String EVENT_PRE_BEGIN_CG_NAME = "begin_cg";
  //跳过CG
  public static final int EVENT_PRE_SKIP_CG_ID = 4;
  public static final String EVENT_PRE_SKIP_CG_NAME = "skip_cg";
  //CG播放完成
  public static final int EVENT_PRE_CG_END_ID = 5;
  public static final String EVENT_PRE_CG_END_NAME = "end_cg";
  //检测本地文件
  public static final int EVENT_PRE_BEGIN_CHECK_FILE_ID = 6;
  public static final String EVENT_PRE_BEGIN_CHECK_FILE_NAME = "begin_local_file";
  //检测本地文件完成
  public static final int EVENT_PRE_FINISH_CHECK_FILE_ID = 7;
  public static final String EVENT_PRE_FINISH_CHECK_FILE_NAME = "end_local_file";
  //没检测到新的游戏更新内容
  public static final int EVENT_PRE_NO_UPDATE_ID = 8;
  public static final String EVENT_PRE_NO_UPDATE_NAME = "no_update_content";
  //检测到游戏更新
  public static final int EVENT_PRE_HAVE_UPDATE_ID = 9;
  public static final String EVENT_PRE_HAVE_UPDATE_NAME = "yes_update_content";
  //启动cdn 资源检测
  public static final int EVENT_PRE_BEGIN_CDN_ADDRESS_ID = 10;
  public static final String EVENT_PRE_BEGIN_CDN_ADDRESS_NAME = "begin_cdn";
  //CDN 资源检测完成
  public static final int EVENT_PRE_FINISH_CND_ID = 11;
  public static final String EVENT_PRE_FINISH_CND_NAME = "suc_cdn";
  //展示需要更新包大小提示
  public static final int EVENT_PRE_TIPS_UPDATE_ID = 12;
  public static final String EVENT_PRE_TIPS_UPDATE_NAME = "tip_size_update";
  //开始全量或者增量更新
  public static final int EVENT_PRE_UPDATE_SUCCESS_ID = 13;
  public static final String EVENT_PRE_UPDATE_SUCCESS_NAME = "update_suc";
  //更新完成
  public static final int EVENT_PRE_UPDATE_FAILED_ID = 14;
  /**
   * Pairs with update_suc under ID 13 as the other outcome of the same update step.
   */
  public static final String EVENT_PRE_UPDATE_FAILED_NAME = "update_fail";
  //进入游戏场景
  public static final int EVENT_PRE_BEGIN_LOAD_RES_ID = 15;
  public static final String EVENT_PRE_BEGIN_LOAD_RES_NAME = "load_scene_resource";
  //完成游戏场景资源加载
  public static final int EVENT_PRE_FINISH_LOAD_RES_ID = 16;
  public static final String EVENT_PRE_FINISH_LOAD_RES_NAME = "load_scene_resource_suc";
  //点击进入登陆界面
  public static final int EVENT_PRE_CLICK_LOGIN_BUTTON_ID = 18;
  /**
   * ID 17 is skipped between 16 and 18 because EVENT_PRE_CHECK_PRIVACY_TW0_ID, declared near the
   * top of this list with chk_privacy_2, already holds it.
   */
  public static final String EVENT_PRE_CLICK_LOGIN_BUTTON_NAME = "click_login_button";
  //展示手机号登陆界面
  public static final int EVENT_PRE_SHOW_PHONE_WINDOW_ID = 19;
  public static final String EVENT_PRE_SHOW_PHONE_WINDOW_NAME = "show_mobile_window";
  //关闭手机登陆界面
  public static final int EVENT_PRE_CLOSE_PHONE_WINDOW_ID = 20;
  public static final String EVENT_PRE_CLOSE_PHONE_WINDOW_NAME = "shut_mobile_window";
  //输入手机号码
  public static final int EVENT_PRE_INPUT_PHONE_NUMBER_ID = 21;
  public static final String EVENT_PRE_INPUT_PHONE_NUMBER_NAME = "input_mobile";
  //点击获取验证码
  public static final int EVENT_PRE_GET_VERIFY_CODE_ID = 22;
  public static final String EVENT_PRE_GET_VERIFY_CODE_NAME = "click_verification_code";
  //输入验证码
  public static final int EVENT_PRE_INPUT_VERIFY_CODE_ID = 23;
  public static final String EVENT_PRE_INPUT_VERIFY_CODE_NAME = "input_verification_code";
  //展示实名认证界面
  public static final int EVENT_PRE_SHOW_REAL_NAME_ID = 24;
  public static final String EVENT_PRE_SHOW_REAL_NAME_NAME = "show_realname_window";
  //关闭实名界面
  public static final int EVENT_PRE_CLOSE_REAL_NAME_ID = 25;
  public static final String EVENT_PRE_CLOSE_REAL_NAME_NAME = "shut_realname_window";
  //输入姓名和身份证号
  public static final int EVENT_PRE_INPUT_REAL_NAME_ID = 26;
  public static final String EVENT_PRE_INPUT_REAL_NAME_NAME = "input_realname";
  //实名认证成功
  public static final int EVENT_PRE_REAL_NAME_SUCCESS_ID = 27;
  public static final String EVENT_PRE_REAL_NAME_SUCCESS_NAME = "realname_verification_suc";
  //实名认证失败
  public static final int EVENT_PRE_REAL_NAME_FAILED_ID = 28;
  public static final String EVENT_PRE_REAL_NAME_FAILED_NAME = "realname_verification_fail";
  //注册或登录成功
  public static final int EVENT_PRE_LOGIN_SUCCESS_ID = 29;
  public static final String EVENT_PRE_LOGIN_SUCCESS_NAME = "login_suc";
  //注册或登录失败
  public static final int EVENT_PRE_LOGIN_FAILED_ID = 30;
  public static final String EVENT_PRE_LOGIN_FAILED_NAME = "login_fail";
  //拉起公告
  public static final int EVENT_PRE_SHOW_ANNOUNCE_ID = 31;
  public static final String EVENT_PRE_SHOW_ANNOUNCE_NAME = "show_announcement";
  //关闭公告
  public static final int EVENT_PRE_CLOSE_ANNOUNCE_ID = 32;
  public static final String EVENT_PRE_CLOSE_ANNOUNCE_NAME = "shut_announcement";
  //进入游戏
  public static final int EVENT_PRE_ENTER_GAME_ID = 33;
  /**
   * 33 is the highest pre-event ID, and the range below it has no gaps left.
   */
  public static final String EVENT_PRE_ENTER_GAME_NAME = "click_enter_game";

  //注册接口字段
  public static final String EVENT_KEY_USER_ID = "user_id";
  public static final String EVENT_KEY_SERVER = "server";

  //通用参数部分字段
  public static final String EVENT_KEY_EVENT_ID = "event_id";
  public static final String EVENT_KEY_EVENT_NAME = "event_name";

  //新手引导接口字段
  public static final String EVENT_KEY_STEP_NAME = "step_name";
  /**
   * EVENT_KEY_PAY_STEP_NAME and EVENT_KEY_PAY_STEP_ID further down hold the same strings step_name
   * and step_id, so in one map keyed by these strings the two pairs land on the same entries and
   * the later put replaces the earlier value.
   */
  public static final String EVENT_KEY_STEP_ID = "step_id";

  //游戏登陆字段
  public static final String EVENT_KEY_CLUB_ID = "club_id";
  public static final String EVENT_KEY_ROLE_NAME = "role_name";
  public static final String EVENT_KEY_ROLE_ID = "role_id";
  public static final String EVENT_KEY_USER_TYPE = "user_type";
  public static final String EVENT_KEY_SERVER_ZONE = "server_zone";
  /**
   * The field name is the string value zhanli, not the constant name, so renaming a constant here
   * leaves the field unchanged while editing the string changes the key.
   */
  public static final String EVENT_KEY_POWER = "zhanli";
  public static final String EVENT_KEY_USER_LEV = "user_lev";
  public static final String EVENT_KEY_VIP_LEV = "vip_lev";
  public static final String EVENT_KEY_GOLD = "gold";
  /**
   * gold, gold1, gold2 and gold3 are four separate keys, so each currency value has its own entry.
   */
  public static final String EVENT_KEY_GOLD_ONE = "gold1";
  public static final String EVENT_KEY_GOLD_TWO = "gold2";
  public static final String EVENT_KEY_GOLD_THREE = "gold3";

  //游戏角色修改字段名
  public static final String EVENT_KEY_PRE_LEV = "pre_lev";
  public static final String EVENT_KEY_PRE_VIP_LEV = "pre_vip_lev";
  /**
   * realserver is a different key from server in EVENT_KEY_SERVER, so the two can hold different
   * values in one record.
   */
  public static final String EVENT_KEY_REAL_SERVER = "realserver";



  //创建充值和取消订单字段名
  //创建订单
  public static final String EVENT_KEY_SKU = "sku";
  //订单状态
  public static final String EVENT_KEY_STATE = "status";
  /**
   * pay_currency and pay_amount are separate from the currency and amount keys in the recharge
   * group, so order records and recharge records name these fields differently.
   */
  public static final String EVENT_KEY_PAY_CURRENCY = "pay_currency";
  public static final String EVENT_KEY_PAY_AMOUNT = "pay_amount";

  //充值相关
  public static final String EVENT_KEY_PRODUCT_ID = "product_ID";
  /**
   * Keys are case-sensitive; product_ID just above keeps an uppercase ID while every other key in
   * this group is lowercase, so a lookup for product_id will not find it.
   */
  public static final String EVENT_KEY_PRODUCT_NAME = "product_name";
  public static final String EVENT_KEY_RECHARGE_CHANNEL = "recharge_channel";
  public static final String EVENT_KEY_PLATFORM_UID = "platform_uid";
  public static final String EVENT_KEY_APP_ORDER_ID = "app_order_id";
  public static final String EVENT_KEY_ORDER_ID = "order_id";
  public static final String EVENT_KEY_AMOUNT = "amount";
  public static final String EVENT_KEY_CURRENCY = "currency";


  public static final String EVENT_KEY_PAY_STEP_NAME = "step_name";
  public static final String EVENT_KEY_PAY_STEP_ID = "step_id";
  /**
   * fenletix_order_id sits alongside order_id and app_order_id as a third distinct order key, and
   * this group also reuses the step_name and step_id strings.
   */
  public static final String EVENT_KEY_PAY_FENLETIX_ORDER_ID = "fenletix_order_id";
  public static final String EVENT_KEY_PAY_SDK_ACCOUNT = "sdk_account";
  public static final String EVENT_KEY_PARAMETERS = "parameters";
  public static final String EVENT_KEY_PAY_SDK_EXTEND = "sdk_extend";
  public static final String EVENT_KEY_IS_SUCCESS = "is_success";

  //下单、游戏登录接口入参标识
  public static final String IS_ALL_RESULT_EVENT = "isAllResultEvent";

}
