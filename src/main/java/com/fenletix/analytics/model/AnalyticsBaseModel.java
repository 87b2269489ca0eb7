/*
 * Snapshot of app and device context for a report: the Activity constructor fills every field, and
 * the no-arg one leaves them all null except msg_type. Nearly every value is read by key from the
 * EnvPool singleton with an empty-string default. link_id comes from EnvUtils, while app_id,
 * channel and cpsid come from PackUtils. Building an instance also writes kern_boot_time into the
 * AnalyticsManager singleton, so construction changes shared state.
 */
package com.fenletix.analytics.model;

import android.app.Activity;

import com.fenletix.analytics.AnalyticsManager;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.pack.PackUtils;

/**
 * Bean context base information
 */
public class AnalyticsBaseModel {
    public String android_id;
    public String app_id;
    public String link_id;
    public String oaid;
    public String sdk_version;
    public String advertis;
    public String channel;
    public String device_id;
    public String app_version_code;
    public String app_version;
    public String app_package_name;
    public String timezone;
    public String sys_country;
    public String kern_boot_time;
    public String kern_update_time;
    public String installation_time;
    public String installation_time_rand;
    public String sdk_uuid;
    /**
     * Initialized here so that instances from the no-arg constructor still carry "2"; init assigns
     * the same value again.
     */
    public String msg_type = "2";
    public String os_type;
    public String brand;
    public String device_model;
    public String is_emulator;
    public String memory_free;
    public String memory_total;
    public String battery_capacity;
    public String pixel_metric;
    public String os_version;
    public String carrier;
    public String net_type;
    public String s_oneid;
    public String c_oneid;
    public String cpsid;
    public String mobile_storage_free;
    public String mobile_storage_total;

    public AnalyticsBaseModel(Activity mActivity) {
        init(mActivity);
    }

    /**
     * Runs no lookups and writes nothing to AnalyticsManager, so os_type and the other fields stay
     * null.
     */
    public AnalyticsBaseModel() {
    }

    private void init(Activity mActivity) {
        os_type = "android";
        msg_type = "2";
        // Read through EnvUtils under the key "sdk_linkid", unlike the EnvPool lookups that fill
        // the other fields.
        link_id = EnvUtils.getInstance().getStringFromEnv("sdk_linkid", "");
        sdk_uuid = getEnvValue(mActivity, "sdk_uuid");
        app_id = PackUtils.getInstance().getAppId();
        device_model = getEnvValue(mActivity, "device_model");
        // isChina() true selects the string without "HW", false selects the "HW" string; both
        // carry the same version number.
        sdk_version = AnalyticsManager.getInstance().isChina() ? "Android_FENLETIX_V2.6.1" : "Android_FENLETIX_HW_V2.6.1";
        advertis = getEnvValue(mActivity, "advertis");
        android_id = getEnvValue(mActivity, "android_id");
        channel = PackUtils.getInstance().getChannelId();
        device_id = getEnvValue(mActivity, "device_id");
        oaid = getEnvValue(mActivity, "oaid");
        app_version_code = getEnvValue(mActivity, "app_version_code");
        app_version = getEnvValue(mActivity, "app_version");
        app_package_name = getEnvValue(mActivity, "app_package_name");
        kern_boot_time = getEnvValue(mActivity, "kern_boot_time");
        kern_update_time = getEnvValue(mActivity, "kern_update_time");
        installation_time = getEnvValue(mActivity, "installation_time");
        // Some fields read keys that differ from their own names: brand uses "build_brand",
        // sys_country uses "country", s_oneid and c_oneid use "soneid" and "coneid".
        brand = getEnvValue(mActivity, "build_brand");
        is_emulator = getEnvValue(mActivity, "is_emulator");
        timezone = getEnvValue(mActivity, "timezone");
        sys_country = getEnvValue(mActivity, "country");
        memory_free = getEnvValue(mActivity, "memory_free");
        memory_total = getEnvValue(mActivity, "memory_total");
        mobile_storage_total = getEnvValue(mActivity, "mobile_storage_total");
        mobile_storage_free = getEnvValue(mActivity, "mobile_storage_free");
        battery_capacity = getEnvValue(mActivity, "battery_capacity");
        pixel_metric = getEnvValue(mActivity, "pixel_metric");
        os_version = getEnvValue(mActivity, "os_version");
        net_type = getEnvValue(mActivity, "net_type");
        carrier = getEnvValue(mActivity, "carrier");
        s_oneid = getEnvValue(mActivity, "soneid");
        c_oneid = getEnvValue(mActivity, "coneid");
        installation_time_rand = getEnvValue(mActivity, "installation_time_rand");
        // Shares the boot time with the manager singleton, so each full construction overwrites
        // mKernBootTime with this snapshot's value.
        AnalyticsManager.getInstance().mKernBootTime = this.kern_boot_time;


        // Uses the manager's stored Activity rather than the one passed to the constructor.
        cpsid = PackUtils.getInstance().getCpsId(AnalyticsManager.getInstance().getActivity());

    }


    /**
     * The Activity argument is not used; every call goes to EnvPool with "" as the default.
     */
    private String getEnvValue(Activity mActivity, String key) {
        return EnvPool.getInstance().getStringEnv(key, "");
    }

}
