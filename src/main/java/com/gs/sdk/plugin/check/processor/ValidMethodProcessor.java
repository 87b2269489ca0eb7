/*
 * getProcessorForMethod picks the required keys by method name and returns a lambda that checks
 * them in order, stopping at the first one missing.
 */
package com.gs.sdk.plugin.check.processor;

import com.gs.sdk.plugin.check.DataValidResult;

import java.util.Map;

/**
 * Checks the params of a call before it reaches its wrapper.
 */
public interface ValidMethodProcessor {

    /**
     * The params that the pay wrapper reads to build the order.
     */
    String[] PAY_PARAMS = {"orderId", "price", "productName"};

    DataValidResult checkProcess(Map<String, Object> params);

    /**
     * Never null. Pay needs its order params; every other method passes.
     */
    static ValidMethodProcessor getProcessorForMethod(String methodName) {
        // The match is exact and case-sensitive, so only "pay" gets PAY_PARAMS. For any other name
        // there is nothing to check, and even null params pass.
        final String[] required = "pay".equals(methodName) ? PAY_PARAMS : new String[0];
        return params -> {
            for (String key : required) {
                // A key counts as missing when params is null, its value is null, or its string
                // form is empty. {"orderId":"A1","price":0,"productName":""} fails on productName,
                // because 0 gives "0".
                if (params == null || params.get(key) == null || String.valueOf(params.get(key)).isEmpty()) {
                    return new DataValidResult(false, "参数缺失：" + key);
                }
            }
            return new DataValidResult(true, "参数校验通过：" + methodName);
        };
    }
}
