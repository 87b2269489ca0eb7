package com.fenletix.analytics.model;

import com.fenletix.core.util.env.pool.EnvPool;

/**
 * Bean
 */
public class AnalyticsDeviceModel {
    public String collect_start_time;//Environment data collection time
    public String factory;//Equipment manufacturers
    public String app_name;//App name
    public String app_install_time;//Install time
    public String battery; //Battery power
    public String battery_state;//Battery status
    public String battery_use_times;//Battery use time
    public String boot_time;//start-up time
    public String bright_ness;//Current brightness
    public String country;//Device system country
    public String vpn;//Is vpn enabled
    public String language;//System language
    public String scale;//The ratio of physical pixels to logical pixels
    public String cpu_count;//CPU count
    public String cpu_type;//CPUType
    public String kern_version;//Kernel version
    public String debugger_running; //Is this App being debugged?
    public String prop_sim_state; //Whether there is a SIM card
    public String dev_name;//Device name
    public String dev_model;//Device model (hardware identification number)
    public String system_name; //Device system name
    public String system_version; //System version / version number
    public String xposed;//Whether there is xposed background running
    public String prop_usb_state;//USB state
    public String radio_version;//Radio version
    public String cpu_freq;//CPU frequency
    public String input_list;
    public String mock_position;
    public String permission;
    public String process_id;//Current process ID
    public String process_name;//Current process name
    public String opengl_version;//openglversion
    public String sensor_info;//All check sensor information
    public String gpu_type;//Graphic card manufacturer
    public String gpu_name;//GPUName
    public String virtual_check;//Virtual machine code verification
    public String physical_width;//Physical resolution length
    public String physical_height;//Physical resolution height
    public String is_simulator;//Emulator detection
    public String cpu_model;
    public String cpu_vendor;//cpu_vendor
    public String ie;
    public String ie_version;
    public String use_times;//Number of times starting Apps
    public String sim_number;//Phone number
    public String cost_time;//Get time consuming
    public String astc_support;

    //sensor data
    public String gps_sensor;
    public String gravity_sensor;
    public String acceleration_sensor;
    public String gyroscope_sensor;
    public String fingerprint_sensor;
    public String light_sensor;
    public String magnetic_sensor;
    public String distance_sensor;
    public String linear_acceleration_sensor;
    public String rotation_vector_sensor;
    public String temperature_sens;

    //net data
    public String dns;//dns
    public String ssid;//Current Wifi hotspot network name
    public String bssid;
    public String cell_info;
    public String imsi;
    public String wifi_mac;//WifiMAC
    public String wifi_ip;//Wifi_IP address
    public String apps;//Installed apps

    /**
     * Reads the pool at construction, so a model reflects the values present at that moment.
     */
    public AnalyticsDeviceModel() {
        init();
    }

    /**
     * Fields not read here (GPU, sensor, network and similar) stay null unless check() runs.
     */
    public void init() {
        collect_start_time = EnvPool.getInstance().getStringEnv("collect_start_time", "");
        factory = EnvPool.getInstance().getStringEnv("factory", "");
        app_name = EnvPool.getInstance().getStringEnv("app_name", "");
        app_install_time = EnvPool.getInstance().getStringEnv("app_install_time", "");
        battery = EnvPool.getInstance().getStringEnv("battery", "");
        battery_state = EnvPool.getInstance().getStringEnv("battery_state", "");
        battery_use_times = EnvPool.getInstance().getStringEnv("battery_use_times", "");
        // Reads the same key as AnalyticsBaseModel.kern_boot_time, so both sections carry the same
        // value.
        boot_time = EnvPool.getInstance().getStringEnv("kern_boot_time", "");
        bright_ness = EnvPool.getInstance().getStringEnv("bright_ness", "");
        country = EnvPool.getInstance().getStringEnv("country", "");
        vpn = EnvPool.getInstance().getStringEnv("vpn", "");
        language = EnvPool.getInstance().getStringEnv("language", "");
        scale = EnvPool.getInstance().getStringEnv("scale", "");
        cpu_count = EnvPool.getInstance().getStringEnv("cpu_count", "");
        cpu_type = EnvPool.getInstance().getStringEnv("cpu_type", "");
        kern_version = EnvPool.getInstance().getStringEnv("kern_version", "");
        debugger_running = EnvPool.getInstance().getStringEnv("debugger_running", "");
        dev_name = EnvPool.getInstance().getStringEnv("dev_name", "");
        // Shares the "device_model" key with AnalyticsBaseModel.device_model.
        dev_model = EnvPool.getInstance().getStringEnv("device_model", "");
        system_name = EnvPool.getInstance().getStringEnv("system_name", "");
        system_version = EnvPool.getInstance().getStringEnv("system_version", "");
        xposed = EnvPool.getInstance().getStringEnv("xposed", "");
        radio_version = EnvPool.getInstance().getStringEnv("radio_version", "");
        cpu_freq = EnvPool.getInstance().getStringEnv("cpu_freq", "");
        input_list = EnvPool.getInstance().getStringEnv("input_list", "");
        mock_position = EnvPool.getInstance().getStringEnv("mock_position", "");
        permission = EnvPool.getInstance().getStringEnv("permission", "");
        process_id = EnvPool.getInstance().getStringEnv("process_id", "");

        process_name = EnvPool.getInstance().getStringEnv("process_name", "");
        opengl_version = EnvPool.getInstance().getStringEnv("opengl_version", "");
        sensor_info = EnvPool.getInstance().getStringEnv("sensor_info", "");
        prop_sim_state = EnvPool.getInstance().getStringEnv("prop_sim_state", "");
        // Reads "is_emulator", the same key as AnalyticsBaseModel.is_emulator, despite the
        // different field name.
        is_simulator = EnvPool.getInstance().getStringEnv("is_emulator", "");
        cpu_model = EnvPool.getInstance().getStringEnv("cpu_model", "");
        cpu_vendor = EnvPool.getInstance().getStringEnv("cpu_vendor", "");

        ie = EnvPool.getInstance().getStringEnv("ie", "");
        use_times = EnvPool.getInstance().getStringEnv("use_times", "");
        cost_time = EnvPool.getInstance().getStringEnv("cost_time", "");
        astc_support = EnvPool.getInstance().getStringEnv("astc_support", "");

    }


    /**
     * Sets every field that init() leaves unassigned to an empty string.
     */
    private void check() {
        prop_usb_state = "";
        gpu_type = "";
        gpu_name = "";
        virtual_check = "";
        physical_width = "";
        physical_height = "";
        ie_version = "";
        sim_number = "";
        gps_sensor = "";
        gravity_sensor = "";
        acceleration_sensor = "";
        gyroscope_sensor = "";
        fingerprint_sensor = "";

        light_sensor = "";

        magnetic_sensor = "";
        distance_sensor = "";
        linear_acceleration_sensor = "";
        rotation_vector_sensor = "";
        temperature_sens = "";
        dns = "";
        ssid = "";
        bssid = "";
        cell_info = "";
        imsi = "";
        wifi_mac = "";
        wifi_ip = "";

        apps = "";
    }


}
