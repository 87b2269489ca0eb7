/*
 * Obtains the device OAID by choosing among three helpers, each reporting through the given
 * OaidCallback. loadOaid first tries the reflective Oaid_251_Helper path when an asset named
 * "<package>.cert.pem" exists. Next it tries Oaid_1025_Helper when the provider library file
 * exists and targetSdkVersion is at most R (API 30). Otherwise it uses Oaid_CN_Helper, which is
 * also the fallback whenever either other path throws.
 */
package com.fenletix.core.util.env.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.fenletix.core.oaid.OaidCallback;
import com.fenletix.core.oaid.OaidLoader;
import com.fenletix.core.oaid.Oaid_1025_Helper;
import com.fenletix.core.oaid.Oaid_CN_Helper;

import java.lang.reflect.Method;

public class OaidHelper {
    private OaidHelper() {
    }

    private static class SingletonHolder {
        private static final OaidHelper INSTANCE = new OaidHelper();
    }

    public static OaidHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化so库
     */
    public void loadSo(Application application) {
        OaidLoader.getInstance().loadApplication(application);
    }

    /**
     * 获取OAID，失败时回退到 Oaid_CN_Helper
     */
    public void loadOaid(Context context, OaidCallback callback) {
        if (OaidLoader.hasLocalAssetsFile(context, getCertName(context))) {
            Oaid251(context, callback);
        } else if (OaidLoader.hasLocalSoFile(context, OaidLoader.PROVIDER_LIBRARY)) {
            // Example: targetSdkVersion 30 tries Oaid_1025_Helper, while 31 goes straight to
            // Oaid_CN_Helper.
            if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.R) {
                try {
                    new Oaid_1025_Helper(callback, context.getClass().getClassLoader()).loadOaid(context);
                } catch (Throwable throwable) {
                    Oaid_CN_Helper.getInstance().getDeviceIds(context, callback);
                }
            } else {
                Oaid_CN_Helper.getInstance().getDeviceIds(context, callback);
            }
        } else {
            Oaid_CN_Helper.getInstance().getDeviceIds(context, callback);
        }
    }

    /**
     * 通过反射获取 251 oaid
     */
    public void Oaid251(Context context, OaidCallback callback) {
        try {
            // The class is looked up by name at run time, so if it is absent or any reflective
            // step fails, the Throwable catch falls back to Oaid_CN_Helper.
            Class oaidCls = Class.forName("com.fenletix.core.oaid.Oaid_251_Helper");
            Method method = oaidCls.getMethod("getInstance");
            Object oaidObj = method.invoke(null);
            method = oaidCls.getMethod("getDeviceIds", Context.class, OaidCallback.class);
            method.invoke(oaidObj, context, callback);
        } catch (Throwable throwable) {
            Oaid_CN_Helper.getInstance().getDeviceIds(context, callback);
        }
    }

    /**
     * 获取包名cert证书文件
     */
    private static String getCertName(Context mContext) {
        // Example: package "a.b" gives the asset name "a.b.cert.pem".
        return mContext.getPackageName() + ".cert.pem";
    }
}
