/*
 * Holds a numeric result code with a message and an optional nested sub-result, and keeps a static
 * table from code to instance. Every constructor call registers the new object in that table,
 * including instances made by create and deepCopy, so findResultByCode returns the object most
 * recently built for that number. Equality and hashing use only the numeric code, so an instance
 * found by lookup equals the constant with the same number even when the messages differ.
 */
package com.gs.sdk.wrapper;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**组件调用结果码
 */
public class GSWrapperCode {
    /**
     * Must stay above the constants: static fields are set up in text order, and each constant's
     * constructor writes into this map.
     */
    private static Map<Integer, GSWrapperCode> sResultMap = new HashMap<>();
    public final int code;
    public String message;
    private GSWrapperCode subResult;

    public GSWrapperCode(int code, String message){
        this.code = code;
        this.message = message;
        // Registration replaces any earlier entry with the same key. For example, create(10017,
        // "x") makes a lookup of 10017 return the new object and no longer PAY_FAILED.
        sResultMap.put(code, this);
    }

    public boolean isSuccess(){
        // Only code 0, the value SUCCESS uses, counts as success; every failure constant uses a
        // nonzero code.
        return code == 0;
    }

    /**
     * GS 返回code
     */
    public static final GSWrapperCode SUCCESS = new GSWrapperCode(0, "成功");
    /**
     * 10000 is the generic failure and 99999 marks unsupported features; the specific failures
     * below take the numbers 10001 through 10030 in order.
     */
    public static final GSWrapperCode FAILED = new GSWrapperCode(10000, "其他错误，还没有具体信息");
    public static final GSWrapperCode UN_SUPPORT = new GSWrapperCode(99999, "功能还没有被支持");

    /**
     *插件加载失败
     */
    public static final GSWrapperCode PLUGIN_LOAD_FAILED = new GSWrapperCode(10001, "组件加载失败");

    /**
     *插件方法执行失败
     */
    public static final GSWrapperCode METHOD_LOAD_FAILED = new GSWrapperCode(10002, "组件执行方法失败");

    /**
     * 初始化失败
     */
    public static final GSWrapperCode INIT_FAILED = new GSWrapperCode(10003, "初始化失败");

    /**
     * 初始化取消
     */
    public static final GSWrapperCode INIT_CANCEL = new GSWrapperCode(10004, "初始化取消");

    /**
     * 登陆失败
     */
    public static final GSWrapperCode LOGIN_FAILED = new GSWrapperCode(10005, "登陆失败");

    /**
     * 登陆取消
     */
    public static final GSWrapperCode LOGIN_CANCEL = new GSWrapperCode(10006, "登陆取消");

    /**
     * 注销失败
     */
    public static final GSWrapperCode LOGOUT_FAILED = new GSWrapperCode(10007, "注销失败");

    /**
     * 注销取消
     */
    public static final GSWrapperCode LOGOUT_CANCEL = new GSWrapperCode(10008, "注销取消");

    /**
     * 退出游戏失败
     */
    public static final GSWrapperCode EXIT_FAILED = new GSWrapperCode(10009, "退出游戏失败");

    /**
     * 退出游戏取消
     */
    public static final GSWrapperCode EXIT_CANCEL = new GSWrapperCode(10010, "退出游戏取消");

    /**
     * 绑定账号失败
     */
    public static final GSWrapperCode BIND_FAILED = new GSWrapperCode(10011, "绑定账号失败");

    /**
     * 绑定账号取消
     */
    public static final GSWrapperCode BIND_CANCEL = new GSWrapperCode(10012, "绑定账号取消");

    /**
     * 解除绑定账号失败
     */
    public static final GSWrapperCode UNBIND_FAILED = new GSWrapperCode(10013, "解除绑定账号失败");


    /**
     * 解除绑定账号取消
     */
    public static final GSWrapperCode UNBIND_CANCEL = new GSWrapperCode(10014, "解除绑定账号取消");

    /**
     * 切换账号取消
     */
    public static final GSWrapperCode SWITCH_CANCEL = new GSWrapperCode(10015, "切换账号取消");

    /**
     * 切换账号失败
     */
    public static final GSWrapperCode SWITCH_FAILED = new GSWrapperCode(10016, "切换账号失败");

    /**
     * 支付失败
     */
    public static final GSWrapperCode PAY_FAILED = new GSWrapperCode(10017, "支付失败");

    /**
     * 支付取消
     */
    public static final GSWrapperCode PAY_CANCEL = new GSWrapperCode(10018, "支付取消");

    /**
     * 查询商品ID信息取消
     */
    public static final GSWrapperCode PAY_QUERY_PRODUCT_CANCEL = new GSWrapperCode(10019, "查询商品ID信息取消");

    /**
     * 查询商品ID信息失败
     */
    public static final GSWrapperCode PAY_QUERY_PRODUCT_FAILED = new GSWrapperCode(10020, "查询商品ID信息失败");

    /**
     * 获取区服组失败
     */
    public static final GSWrapperCode OPEN_SERVER_GET_GROUP_FAILED = new GSWrapperCode(10021, "获取区服组失败");

    /**
     * 获取区服列表失败
     */
    public static final GSWrapperCode OPEN_SERVER_GET_SEVER_LST_FAILED = new GSWrapperCode(10022, "获取区服列表失败");

    /**
     * 获取推荐服列表失败
     */
    public static final GSWrapperCode OPEN_SERVER_GET_RECOMMEND_LST_FAILED = new GSWrapperCode(10023, "获取推荐服列表失败");

    /**
     * 获取默认服务器失败
     */
    public static final GSWrapperCode OPEN_SERVER_GET_DEFAULT_FAILED = new GSWrapperCode(10024, "获取默认服务器失败");

    /**
     * 获取上一次登陆的服务器
     */
    public static final GSWrapperCode OPEN_SERVER_GET_LATEST_FAILED = new GSWrapperCode(10025, "获取上一次登陆的服务器");

    /**
     * 权限申请失败
     */
    public static final GSWrapperCode PERMISSION_REQUEST_DENIED = new GSWrapperCode(10026, "权限申请失败");

    /**
     * 获取账号信息失败
     */
    public static final GSWrapperCode GET_ACCOUNTS_INFO = new GSWrapperCode(10027, "获取账号信息失败");

    /**
     * 隐私协议拒绝
     */
    public static final GSWrapperCode AGREEMENT_ACCEPT_DENIED = new GSWrapperCode(10028, "隐私协议拒绝");


    /**
     * 推送token获取失败
     */
    public static final GSWrapperCode PUSH_TOKEN_FAILED = new GSWrapperCode(10029, "推送token获取失败");


    /**
     * 积分显示失败
     */
    public static final GSWrapperCode SHOW_EVALUATE_FAILED = new GSWrapperCode(10030, "积分显示失败");

    /***
     * 返回错误码相关数据
     * @param code 错误码
     * @param message 错误信息
     * ***/
    public static GSWrapperCode create(int code,String message){
       // A code made here is registered like the constants, so it can take over the lookup entry
       // of a predefined code with the same number.
       return  new GSWrapperCode(code,message);
    }


    public static GSWrapperCode findResultByCode(int code){
        // Returns null for a number that no instance has registered.
        return sResultMap.get(code);
    }

    public GSWrapperCode getSubResult(){
        return subResult;
    }

    /**
     * The sub-result can carry a nested, more detailed result under this one; deepCopy copies that
     * chain.
     */
    public void setSubResult(GSWrapperCode subResult){
        this.subResult = subResult;
    }

    @Override
    public String toString(){
        // The JSON text comes from fastjson's serialization of the object's public fields and
        // getters.
        return JSON.toJSONString(this);
    }

    @Override
    public boolean equals(Object obj){
        if(!(obj instanceof GSWrapperCode)){
            return false;
        }
        else{
            // Message and sub-result are ignored, so new GSWrapperCode(10005, "x") equals
            // LOGIN_FAILED, which matches hashCode returning the code.
            return code == ((GSWrapperCode) obj).code;
        }

    }

    @Override
    public int hashCode() {
        return code;
    }

    public GSWrapperCode deepCopy(){
        // Building the copy through the constructor registers it, so after a copy, lookups of this
        // code return the copy rather than the original.
        GSWrapperCode result = new GSWrapperCode(code, message);
        if(subResult != null){
            // Each level of the sub-result chain is copied recursively, so the copy shares no
            // sub-result objects with the source.
            result.subResult = subResult.deepCopy();
        }

        return result;
    }

}
