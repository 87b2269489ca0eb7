/*
 * Loads the SDK parameter JSON asset into a map and lets subclasses take one section of it as a
 * map of their own. The params field is filled by getSDKParams during field initialization, so
 * each instance, including each subclass singleton, reads and parses the file when it is
 * constructed. A subclass constructor body runs after that, which is why its call to
 * getAssetObject already sees the loaded map. Each section is turned back into JSON text with
 * String.valueOf and parsed again into a separate map.
 */
package com.fenletix.core.util.pack;

import android.content.Context;
import android.text.TextUtils;

import com.fenletix.core.util.GSUtils;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.log.GSLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * description ： asset参数文件
 */
public class ParamsUtils {

    private static final String _CONFIG_PARAMS_FILE = "sdk_params.json";

    private static final String _SDK_CONFIG_DIR = "sdk/";

    /**
     * getSDKParams runs while this field is still null, which is what makes its parse branch
     * execute.
     */
    protected Map<String, Object> params = getSDKParams();

    private static class SingletonHolder {

        private static final ParamsUtils instance = new ParamsUtils();
    }

    public static ParamsUtils getInstance() {
        return SingletonHolder.instance;
    }

    public Map<String, Object> getSDKParams() {
        String assetParamsConfig = getAssetParamsConfig(GSUtils.getInstance().getApplication(), _CONFIG_PARAMS_FILE);
        // Only a null map is loaded; once it is set, later calls return the same map, although the
        // asset file is still read on every call.
        if (params == null) {
            params = new HashMap<>(1);
            // Without the file, the params stay empty.
            if (!TextUtils.isEmpty(assetParamsConfig)) {
                params = JSON.parseObject(assetParamsConfig, Map.class);
            }
            GSLogger.i("PackUtils", " GSSDK平台参数：\n" + params.toString());
        }
        return params;
    }

    protected Map<String, Object> getAssetObject(String key) {
        GSLogger.i("PackUtils",
                key + " = Assets平台参数：\n" + params.toString());
        // A missing or null section becomes an empty string, so it takes the empty-map return
        // below instead of being parsed.
        String assetsParams = params.get(key) == null ? "" : String.valueOf(params.get(key));
        GSLogger.i("PackUtils",
                key + " = Assets平台参数 assetsParams：\n" + assetsParams);
        if (TextUtils.isEmpty(assetsParams)) {
            return new HashMap<>();
        }
        GSLogger.i("PackUtils",
                key + " = Assets平台参数 assetsParams2：\n" + assetsParams);
        // Each call parses the section text again, so every caller gets its own map.
        return JSON.parseObject(assetsParams, Map.class);
    }

    /**
     * Reads the file from the assets root, falling back to the sdk/ directory; returns null on failure.
     */
    public String getAssetParamsConfig(Context context, String filePath) {
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        String content = null;
        try {
            InputStream inputStream = null;
            // Any exception from the root-level open, not only a missing file, switches the read
            // to sdk/ plus the path, for example sdk/sdk_params.json.
            boolean isAssets = true;
            try {
                inputStream = context.getAssets().open(filePath);
            } catch (Exception e) {
                isAssets = false;
            }
            if (isAssets) {
                inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            } else {
                // If this second open also fails, the outer catch prints the stack trace and
                // content stays null.
                inputStreamReader = new InputStreamReader(context.getAssets().open(_SDK_CONFIG_DIR + filePath),
                        StandardCharsets.UTF_8);
            }
            bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line endings and they are not added back, so the lines are
                // joined with no separator.
                builder.append(line);
            }
            content = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered reader also closes the wrapped reader and stream; the second
            // close then has no further effect.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Null when neither path could be opened or read; getSDKParams treats null like empty text
        // and keeps an empty map.
        return content;
    }
}
