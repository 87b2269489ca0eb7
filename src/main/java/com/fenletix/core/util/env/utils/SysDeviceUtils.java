/*
 * Collects device, build, sensor, network, process and runtime-environment attributes through
 * static helpers, nearly all returned as strings so callers can pass them on uniformly. Flags come
 * back as "1"/"0", the Xposed checks as booleans, and the ASTC check as "true"/"false". Sensor
 * readings are forwarded from the SensorDataManager singleton, system properties are read through
 * the hidden SystemProperties class by reflection in getProp, and one installation token is
 * persisted in SharedPreferences so repeat calls agree. The class holds no fields of its own, so
 * the methods can be called in any order; most need a Context to reach system services.
 */
package com.fenletix.core.util.env.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLES31;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.sensors.SensorDataManager;
import com.fenletix.core.util.sp.SpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

public class SysDeviceUtils {
        /**
         * Each of these sensor getters forwards to the SensorDataManager singleton and returns its
         * string unchanged; this class adds no formatting or caching of its own.
         */
        public static String getGravity_sensor() {
            return SensorDataManager.getInstance().getGravity_sensor();
        }

        public static String getAcceleration_sensor() {
            return SensorDataManager.getInstance().getAcceleration_sensor();
        }

        public static String getGyroscope_sensor() {
            return SensorDataManager.getInstance().getGyroscope_sensor();
        }

        public static String getLight_sensor() {
            return SensorDataManager.getInstance().getLight_sensor();
        }

        public static String getMagnetic_sensor() {
            return SensorDataManager.getInstance().getMagnetic_sensor();
        }

        public static String getDistance_sensor() {
            return SensorDataManager.getInstance().getDistance_sensor();
        }

        public static String getLinear_acceleration_sensor() {
            return SensorDataManager.getInstance().getLinear_acceleration_sensor();
        }

        public static String getRotation_vector_sensor() {
            return SensorDataManager.getInstance().getRotation_vector_sensor();
        }

        public static String getTemperature_sens() {
            return SensorDataManager.getInstance().getTemperature_sens();
        }

        /**
         * Alias of getSensorHardwareInfo kept under a second name.
         */
        public static String getSensor_info(Context context) {
            return getSensorHardwareInfo(context);
        }

        /**
         * Builds "type;vendor|" for every sensor reported for TYPE_ALL, e.g. two sensors give
         * "android.sensor.accelerometer;VendorA|android.sensor.light;VendorB|". Below API 20
         * getStringType is unavailable, so only "vendor|" is written. An empty sensor list yields
         * "".
         */
        public static String getSensorHardwareInfo(Context ctx) {
            StringBuilder info = new StringBuilder();
            SensorManager mSensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
            for(Sensor item : sensors){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    info.append(item.getStringType()).append(";");
                }
                info.append(item.getVendor()).append("|");
            }
            return info.toString();
        }

        /**
         * Returns the application label of the calling package, or "" when the package lookup
         * throws NameNotFoundException.
         */
        public static String getAppName(Context context){
            String appName = "";
            try {
                PackageManager pm = context.getPackageManager();
                appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(),0));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return appName;
        }

        public static String getBrightness(Context context){
            //只获取系统默认的亮度，所以只需要传建Context即可
            int NowBrightnessValue = 0;
            String result = "";
            ContentResolver resolver = context.getContentResolver();
            try {
                // When the setting does not exist the exception is swallowed and the initial 0 is
                // kept, so the result is then "0".
                NowBrightnessValue = Settings.System.getInt(resolver,Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
            }

            result = String.valueOf(NowBrightnessValue);
            return result;
        }

        /**
         * Fills four slots: capacity percent, status code, charge counter, and a current figure in
         * slot 3. Below Lollipop nothing is written, so all four entries stay null and callers
         * must handle that.
         */
        public static String[] getBatteryCapacity(Context context){
            String[] result = new String[4];

            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result[0] = "" + manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);                        //电量百分比-BATTERY_PROPERTY_CAPACITY
                result[1] = "" + manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);                          //电池状态-BATTERY_PROPERTY_STATUS
                result[2] = "" + manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);                  //电池容量-BATTERY_PROPERTY_CHARGE_COUNTER
                int currentAverage = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);             //电池平均电流-BATTERY_PROPERTY_CURRENT_AVERAGE
                int currentNow = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                // Integer division: average -500 with instant 250 gives 500 / 250 = "2", while
                // average 500 with instant -250 gives "-2", because only the average is made
                // absolute. The zero check avoids an ArithmeticException by falling back to the
                // absolute average alone.
                if (currentNow != 0) {
                    result[3] = String.valueOf(Math.abs(currentAverage) / currentNow);       // 电池平均电流除电池瞬时电流-BATTERY_PROPERTY_CURRENT_AVERAGE / BATTERY_PROPERTY_CURRENT_NOW
                } else {
                    result[3] = String.valueOf(Math.abs(currentAverage));                    // 平均电流
                }
            }
            return result;
        }

        /**
         * Single-element arrays let the anonymous Runnable write its results, because captured
         * locals must be effectively final. The Runnable is posted to the main looper and this
         * method does not wait on it before reading the arrays.
         */
        public static String isASTCSupported(final Context context) {
            final boolean[] openglVersionSupported = {false};
            final boolean[] extensionSupported = {false};

            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
                    String extensions = GLES31.glGetString(GLES31.GL_EXTENSIONS);
                    // reqGlEsVersion packs the major version in the high 16 bits, so 0x30000 means
                    // OpenGL ES 3.0 or higher.
                    openglVersionSupported[0] = configurationInfo.reqGlEsVersion >= 0x30000;
                    // glGetExtensions works only when a GLES context is present
                    extensionSupported[0] = extensions != null && extensions.contains("GL_KHR_texture_compression_astc_ldr");
                }
            });

            // Reports "true" only if both the ES version check and the ASTC LDR extension check
            // were set.
            return String.valueOf(openglVersionSupported[0] && extensionSupported[0]);
        }

        public static String getCurrentTimeMillis(){
            long current = 0;
            current = System.currentTimeMillis();
            return String.valueOf(current);
        }

        /**
         * Walks every network known to ConnectivityManager and returns "1" at the first one typed
         * TYPE_VPN. "0" is returned when none matches or the service is unavailable.
         */
        public static String isVPNConnected(Context context) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo info = connectivityManager.getNetworkInfo(network);
                    if (info != null && info.getType() == ConnectivityManager.TYPE_VPN)
                        return "1";
                }
            }
            return "0";
        }

        /**
         * Looks for a file named "su" in each listed directory and stops at the first one that
         * exists with "1"; only existence is tested, not whether the file can run.
         */
        public static String isDeviceRooted() {
            String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                    "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/",
                    "/system/sbin/", "/usr/bin/", "/vendor/bin/"};
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    return "1";
                }
            }
            return "0";
        }

        public static String getCpuNumber(){
            return "" + Runtime.getRuntime().availableProcessors();
        }

        /**
         * Runs cat on cpu0's cpuinfo_max_freq and appends each 24-byte read to the result. The
         * trimmed text is returned as the file gives it; empty output or any exception yields "0".
         */
        public static String getMaxCpuFreq() {
            String result = "";
            ProcessBuilder cmd;
            try {
                String[] args = {"/system/bin/cat",
                        "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
                cmd = new ProcessBuilder(args);
                Process process = cmd.start();
                InputStream in = process.getInputStream();
                byte[] re = new byte[24];
                while (in.read(re) != -1){
                    result = result + new String(re);
                }
                in.close();
                String val = result.trim();
                if (TextUtils.isEmpty(val)){
                    val = "0";
                }
                return val.trim();
            } catch (Exception ex){
                ex.printStackTrace();
            }
            return "0";
        }

        //系统版本信息
        //主板名称
        public static String getBuildBoard (){
            return Build.BOARD;
        }

        //开发版本支持abi版本
        public static String getBuildCPU_ABI(){
            // SUPPORTED_ABIS lists ABIs in preference order, so index 0 is the primary one; older
            // builds fall back to the single CPU_ABI field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return Build.SUPPORTED_ABIS[0];
            }
            return Build.CPU_ABI;
        }

        //硬件名称
        public static String getBuildHardware(){
            return Build.HARDWARE;
        }

        //是否有调试器正在调试程序
        public static String processDebugMessage(){
            // "1" only while a debugger is attached at the moment of the call.
            return Debug.isDebuggerConnected() ? "1" : "0";
        }

        //设备名称
        public static String getBuildDevice (){
            return Build.DEVICE;
        }

        //硬件制造商
        public static String getBuildManufacturer(){
            return Build.MANUFACTURER;
        }

        //默认浏览器
        public static String getDefaultBrowser(Context context) {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                return resolveInfo.activityInfo.packageName;
            }
            return "unknown";
        }

        //输入法列表
        public static String getInputMethodList(Context context) {
            // Joins the package name of every enabled input method, each followed by "|". A
            // package that provides several input methods therefore appears more than once; a
            // missing service gives "".
            StringBuffer stringBuffer = new StringBuffer();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                List<InputMethodInfo> list = imm.getEnabledInputMethodList();
                for (InputMethodInfo inputMethodInfo : list) {
                    stringBuffer.append(inputMethodInfo.getPackageName() + "|");
                }
            }
            return stringBuffer.toString();
        }

        /**
         *
         * 获取内核版本
         *
         * @return 当前内核版本
         */
        public static String getKernelVersion() {
            Process process = null;
            String kernelVersion = "";
            try {
                // Only the first output line of "uname -r" is kept. The result is "" on
                // IOException and null if the command prints nothing.
                process = Runtime.getRuntime().exec("uname -r");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                kernelVersion = bufferedReader.readLine();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return  kernelVersion;
        }

        //Mcc、Mnc
        public static String[] getOperatorMncAndMcc(){
            // Example: "[46001]" loses its brackets to give "46001", which matches five digits and
            // splits into MCC "460" and MNC "01". A non-empty value that does not match, such as
            // "unknown" or a comma-joined multi-SIM list, is copied into both slots unchanged.
            String[] ret = new String[2];
            String operator = getOperatorNumeric();
            String aMcc = "";
            String aMnc = "";
            aMcc = operator.replace("[","").replace("]","");
            // Only a value of "[]" can be empty after stripping, since getOperatorNumeric
            // substitutes "unknown" for an empty property; both slots are then "".
            if (!TextUtils.isEmpty(aMcc)) {
                aMnc = aMcc;
                // A numeric code is the 3-digit MCC followed by the 2- or 3-digit MNC.
                if (aMcc.matches("\\d{5,6}")) {
                    aMnc = aMcc.substring(3);
                    aMcc = aMcc.substring(0, 3);
                }
            } else {
                aMcc = "";
            }
            ret[0] = aMcc;
            ret[1] = aMnc;
            return ret;
        }

        public static String getOperatorNumeric(){
            String oper = getProp("gsm.operator.numeric", "unknown");
            return oper;
        }

        /**
         * get system properties.
         * @param propName propName
         * @param defaultStr defaultStr
         * @return the property value, or defaultStr if it is empty or cannot be read
         */
        private static String getProp(String propName, String defaultStr){
            // Looks up the static SystemProperties.get(String) by reflection; the receiver passed
            // to invoke is ignored for a static method. Any Throwable, including a missing class
            // or method, falls back to defaultStr, as does an empty property value.
            try {
                Class<?> sysCls = Class.forName("android.os.SystemProperties");
                Method getMethod = sysCls.getDeclaredMethod("get", String.class);

                String ret = (String)getMethod.invoke(sysCls, propName);
                if (TextUtils.isEmpty(ret))
                    ret = defaultStr;
                return ret ;

            } catch (Throwable th) {
                th.printStackTrace();
                return defaultStr ;
            }
        }

        public static String getMockLocationState(Context context){
            // Reads the secure ALLOW_MOCK_LOCATION setting, defaulting to 0 when absent, and
            // returns the raw integer as text.
            int state = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0);
            String getMockLocationState = String.valueOf(state);
            return getMockLocationState;
        }

        /**
         * Returns the OpenGL ES version the device supports, e.g. reqGlEsVersion 0x30002 gives
         * "3.2", rather than a GPU model name.
         */
        public static String getGPUInfo(Context context){
            String gpuInfo = "";
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            gpuInfo = configurationInfo.getGlEsVersion();
            return gpuInfo;
        }

        /**
         * Joins every permission requested in this app's manifest, each followed by "|". It yields
         * "" when none are declared or the package lookup fails.
         */
        public static String getManifestPermissions(Context context){
            String result = "";
            StringBuffer sbf = new StringBuffer();
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                if (packageInfo.requestedPermissions != null) {
                    for (String str : packageInfo.requestedPermissions) {
                        sbf.append(str + "|");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            result = sbf.toString();
            return result;

        }

        public static String getMyPid(){
            String result = "";
            int pid = android.os.Process.myPid();
            result = String.valueOf(pid);
            return result;
        }

        /**
         * API 33 and later expose the process name directly; older releases read it from /proc via
         * getProcess.
         */
        public static String getProcessName() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return String.valueOf(android.os.Process.myProcessName());
            } else {
                return getProcess();
            }
        }

        public static String getProcess(){
            BufferedReader cmdlineReader = null;
            try {
                int pid = android.os.Process.myPid();
                cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                // cmdline holds NUL-separated arguments with no newline, so readLine takes the
                // whole file and trim strips the trailing NUL characters, since they are below
                // U+0020.
                String processName = cmdlineReader.readLine().trim();
                return processName;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached only after an IOException. It falls back to the package name cached in
            // EnvPool, or "unknown" if that is absent.
            return EnvPool.getInstance().getStringEnv("app_package_name", "unknown");
        }

        public static String getSimState() {
            // Returns "unknown" when the gsm.sim.state property is empty or unreadable.
            String simState = getProp("gsm.sim.state", "unknown");
            return simState;
        }

        public static String getBuildRadioVersion(){
            return Build.getRadioVersion();
        }

        public static String getDisplay(Context context){
            // Reports the logical display density scale factor, e.g. "2.75", not the pixel size.
            return String.valueOf(context.getResources().getDisplayMetrics().density);
        }

        public static String getBuildHost(){
            return Build.HOST;
        }

        public static String getBuildID(){
            return Build.ID;
        }

        public static String getIncrementalVersion(){
            return Build.VERSION.INCREMENTAL;
        }

        public static String getSystemOpenTime(){
            String systemOpenTime = "";
            // Milliseconds since boot, counting time spent in deep sleep.
            systemOpenTime = String.valueOf(SystemClock.elapsedRealtime());
            return systemOpenTime;
        }

        public static String isXposed(){
            // "1" when either Xposed class can be loaded from this app's class loader, otherwise
            // "0".
            if (isXposedInstalled() || isXposedHooked()) {
                return "1";
            } else {
                return "0";
            }
        }


        /**
         * 判断Xposed框架是否安装。如果能加载到XposedBridge类，则认为已安装Xposed框架；
         * 如果没有成功获取到，则认为没有安装Xposed框架。

         * @return true：存在，false：不存在
         */
        public static boolean isXposedInstalled() {
            try {
                // Loading succeeds only if the class is visible to the class loader of this class.
                Class.forName("de.robv.android.xposed.XposedBridge");
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }

        /**
         * 通过XposedHelpers类是否能被加载来判断应用是否被Xposed hook。

         * @return true：存在，false：不存在
         */
        public static boolean isXposedHooked() {
            try {
                Class.forName("de.robv.android.xposed.XposedHelpers");
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }

        /**
         * Creates the token once, as install time plus "_" plus a six-digit random number.
         * nextInt(900000) gives 0 to 899999, so adding 100000 always yields 100000 to 999999.
         * Later calls return the stored value until the preference is cleared.
         */
        public static String getInstallationTimeRand(Context ctx){
            String spFileName = "airisdk_shared";

            SharedPreferences spConfig = SpUtils.getInstance().getSp(ctx, spFileName);

            String randomString = spConfig.getString("installation_time_rand", "");

            if (TextUtils.isEmpty(randomString)) {
                int nextInt = new Random().nextInt(900000) + 100000;
                randomString = BaseDeviceUtils.getInstallTime(ctx) + "_" + nextInt;

                // apply writes asynchronously, but the in-memory SharedPreferences already holds
                // the new value, so an immediate second call returns the same token.
                spConfig.edit().putString("installation_time_rand", randomString).apply();
            }

            return randomString;
        }

}
