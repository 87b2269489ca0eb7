/*
 * Gathers device, app and environment values into the shared EnvPool and tells waiting callers
 * when collection has finished. initEnvByNone writes values that need no privacy consent.
 * initEnvByPrivate, meant for after consent, writes the synchronous values directly and starts
 * four sources that each count down one shared latch: OneId, sensors, network type, and OAID or
 * GAID chosen by region. Queued EnvCallbacks are notified when a background thread sees the latch
 * reach zero, or when a 2-second timer fires first. refreshEnvInfo re-reads battery, VPN and
 * network values and caches a timestamped snapshot that stays fresh for 5 seconds.
 */
package com.fenletix.core.util.env.utils;

import android.app.Application;
import android.content.Context;

import com.fenletix.core.oaid.OaidCallback;
import com.fenletix.core.util.env.oaid.GaIdHelper;
import com.fenletix.core.util.env.oaid.OaidHelper;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.sensors.MultipleSensorInfoGetter;
import com.fenletix.core.util.env.utils.callback.AsynchronousCallback;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.fenletix.core.util.env.utils.callback.LocationCallback;
import com.fenletix.core.util.env.utils.callback.RefreshCallback;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class EnvUtils {
    private static final String TAG = "EnvUtils";
    /**
     * Its count of 4 matches the four count-downs in one private init run: getOneId,
     * getSensorInfo, getNetworkAndBatteryInfo, and either getOaid or getGaid. A count-down that
     * never happens leaves the waiting thread in callSuccess blocked, and then only the timer path
     * notifies callers. The latch is never reset, so it serves a single init run.
     */
    private final CountDownLatch latch = new CountDownLatch(4);
    /**
     * Holds the latest refresh snapshot. It stays null until the first refreshData completes, and
     * isExpired treats null as expired.
     */
    private final AtomicReference<AsyncResult> cachedResult = new AtomicReference<>();
    /**
     * Set on the first initEnvByPrivate call. Later calls then only queue their callback and do
     * not start a second collection run.
     */
    private boolean isInit = false;
    /**
     * Set by whichever completion path runs first. Once true, initEnvByPrivate answers new callers
     * immediately, and the timer task does nothing.
     */
    private boolean initSuccess = false;
    /**
     * Callers queued while collection is running. Every entry is called on success. Entries are
     * never removed.
     */
    private List<EnvCallback> callbackList = new ArrayList<>();
    /**
     * Runs the 2-second fallback scheduled in createTimerTask. The Timer is cancelled in
     * callSuccessWithTime and cannot schedule again afterwards.
     */
    private Timer timer = new Timer();

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely the first time getInstance
     * loads this nested class.
     */
    private static class SingletonHolder {
        private static final EnvUtils INSTANCE = new EnvUtils();
    }

    public static EnvUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Needs no consent and touches none of the latch, flags or callback list, so it can run before
     * initEnvByPrivate and independently of it.
     */
    public void initEnvByNone(Application context) {
        OaidHelper.getInstance().loadSo(context);
        getPackInfoWithOutPrivacy(context);
        //获取OneId
        OneIdHelper.getInstance().reportConeID(context);
        GSLogger.d(TAG, "初始化获取相关信息，此次初始化无需同意隐私协议：【initEnvByNone】");
    }

    /**
     * There are three outcomes. If collection has already finished, the callback runs at once on
     * the caller's thread. If a run is in progress, the callback is queued and notified when that
     * run ends. Otherwise the callback is queued and a new run starts. Callbacks that are queued
     * are called later on a background or timer thread, not on the caller's thread.
     */
    public void initEnvByPrivate(Context context, EnvCallback envCallback) {
        if (initSuccess) {
            envCallback.onSuccess();
            return;
        }
        callbackList.add(envCallback);
        if (isInit) {
            return;
        }
        isInit = true;
        GSLogger.d(TAG, "initEnvByPrivate， 初始化获取相关信息，此次初始化在同意隐私协议之后");
        //开始时间
        long startTime = System.nanoTime();
        // The timer starts before any collection, so the 2-second fallback is measured from the
        // same startTime as the latch path.
        createTimerTask(startTime, context);
        getNormalEnvInfo(context);
        GSLogger.d(TAG, "开始调用oaid");
        getOneId(context);
        //异步数据获取
        getSensorInfo(context);
        getNetworkAndBatteryInfo(context);
        GSLogger.d(TAG, "isMainland：" + PackUtils.getInstance().isMainland());
        // Exactly one of getOaid and getGaid runs. Each counts the latch down once, which keeps
        // the total at the 4 the latch expects.
        if (PackUtils.getInstance().isMainland()) {
            getOaid(context);
        } else {
            getGaid(context);
        }
        // device_id is written here on the calling thread. The timer task writes it again so the
        // key is present even if it fires first.
        EnvPool.getInstance().setEnvInfo("device_id", BaseDeviceUtils.getDeviceId(context));


        // Returns immediately; the wait for the latch happens on a separate thread.
        callSuccess(startTime);

    }

    /**
     * Fallback path. If the latch path has not set initSuccess within 2000 ms, the timer thread
     * notifies callers with whatever values are in the pool by then. Example: if the sensor
     * callback never arrives, callers get onSuccess at about 2000 ms, and cost_time is about
     * "2000".
     */
    private void createTimerTask(long startTime, Context context) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!initSuccess) {
                    EnvPool.getInstance().setEnvInfo("device_id", BaseDeviceUtils.getDeviceId(context));
                    callSuccessWithTime(startTime);
                }
            }
        };
        timer.schedule(timerTask, 2000);
    }

    /**
     * These values are written without consent. sdk_linkid is new on every call: the lowercased
     * String2MD5 result of a random UUID, an underscore, then the current epoch milliseconds.
     */
    void getPackInfoWithOutPrivacy(Context context) {
        EnvPool.getInstance().setEnvInfo("app_id", BaseDeviceUtils.getAppId());
        EnvPool.getInstance().setEnvInfo("os_type", "android");
        EnvPool.getInstance().setEnvInfo("cpsid", PackUtils.getInstance().getCpsId(context));
        EnvPool.getInstance().setEnvInfo("app_version", BaseDeviceUtils.getAppVersionName(context));
        EnvPool.getInstance().setEnvInfo("app_version_code", BaseDeviceUtils.getAppVersionCode(context));
        EnvPool.getInstance().setEnvInfo("app_package_name", BaseDeviceUtils.getPackageName(context));
        EnvPool.getInstance().setEnvInfo("language", BaseDeviceUtils.getLanguage());
        EnvPool.getInstance().setEnvInfo("country", BaseDeviceUtils.getSysCountry(context));
        EnvPool.getInstance().setEnvInfo("sdk_uuid", BaseDeviceUtils.getUuid(context));
        EnvPool.getInstance().setEnvInfo("sdk_linkid", BaseDeviceUtils.String2MD5(UUID.randomUUID().toString()).toLowerCase() + "_" + System.currentTimeMillis());
    }


    /**
     * A one-thread executor blocks on the latch so the caller is not blocked. shutdown right after
     * execute still lets the queued task run, and the thread ends when the task finishes. If the
     * wait is interrupted, the RuntimeException ends that task before any callback is called.
     */
    private void callSuccess(long startTime) {
        if (initSuccess) {
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                long endTime = System.nanoTime();
                // nanoTime differences are divided by 1,000,000 to get milliseconds. For example,
                // 1,500,000,000 ns is stored as cost_time "1500".
                long methodTime = endTime - startTime;
                GSLogger.d(TAG, "硬件信息获取花费时间： " + (methodTime / 1000000));
                EnvPool.getInstance().setEnvInfo("cost_time", String.valueOf(methodTime / 1000000));
                initSuccess = true;
                for (int i = 0; i < callbackList.size(); i++) {
                    callbackList.get(i).onSuccess();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * Runs on the Timer thread. It sets initSuccess before notifying, so initEnvByPrivate calls
     * made during or after notification are answered directly instead of queued.
     */
    private void callSuccessWithTime(long startTime) {
        initSuccess = true;
        long endTime = System.nanoTime();
        long methodTime = endTime - startTime;
        GSLogger.d(TAG, "硬件信息获取花费时间： " + (methodTime / 1000000));
        EnvPool.getInstance().setEnvInfo("cost_time", String.valueOf(methodTime / 1000000));
        for (int i = 0; i < callbackList.size(); i++) {
            callbackList.get(i).onSuccess();
        }
        // Cancelling here stops the Timer thread once the fallback has fired.
        timer.cancel();
    }

    /**
     * Same timing calculation as callSuccess, but for one caller and without touching initSuccess
     * or the callback list. A null callback only records cost_time.
     */
    private void refreshCallSuccess(long startTime, EnvCallback callBack) {
        long endTime = System.nanoTime();
        long methodTime = endTime - startTime;
        GSLogger.d(TAG, "硬件信息获取花费时间： " + (methodTime / 1000000));
        EnvPool.getInstance().setEnvInfo("cost_time", String.valueOf(methodTime / 1000000));
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * The battery keys are written synchronously. Only the network-type callback counts the latch
     * down, so the latch waits for net_type but not for these values.
     */
    void getNetworkAndBatteryInfo(Context context) {
        //电池容量
        EnvPool.getInstance().setEnvInfo("battery", SysDeviceUtils.getBatteryCapacity(context)[0]);
        //电池状态
        EnvPool.getInstance().setEnvInfo("battery_state", SysDeviceUtils.getBatteryCapacity(context)[1]);
        //电池使用剩余时间
        EnvPool.getInstance().setEnvInfo("battery_use_times", SysDeviceUtils.getBatteryCapacity(context)[3]);
        //网络状态
        BaseDeviceUtils.getNetworkType(context, new AsynchronousCallback() {
            @Override
            public void onSuccess(String... strings) {
                GSLogger.d(TAG, "网络状态 获取成功");
                // Only the first value passed by getNetworkAndBatteryInfo's callback is used as
                // net_type.
                EnvPool.getInstance().setEnvInfo("net_type", strings[0]);
                latch.countDown();
            }
        });
    }


    /**
     * Same reads as getNetworkAndBatteryInfo plus VPN state. It leaves the latch alone, so it can
     * run any number of times after init, and it signals completion through refreshCallback
     * instead.
     */
    void refreshAsyncDataInfo(Context context, RefreshCallback refreshCallback) {
        //电池容量
        EnvPool.getInstance().setEnvInfo("battery", SysDeviceUtils.getBatteryCapacity(context)[0]);
        //电池状态
        EnvPool.getInstance().setEnvInfo("battery_state", SysDeviceUtils.getBatteryCapacity(context)[1]);
        //电池使用剩余时间
        EnvPool.getInstance().setEnvInfo("battery_use_times", SysDeviceUtils.getBatteryCapacity(context)[3]);
        //vpn状态
        EnvPool.getInstance().setEnvInfo("vpn", SysDeviceUtils.isVPNConnected(context));
        //网络状态
        BaseDeviceUtils.getNetworkType(context, new AsynchronousCallback() {
            @Override
            public void onSuccess(String... strings) {
                GSLogger.d(TAG, "网络状态 获取成功");
                EnvPool.getInstance().setEnvInfo("net_type", strings[0]);
                if (refreshCallback != null) {
                    refreshCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Sensor values are read only after initSensor reports success. The latch is counted down
     * after they are written, so callSuccess sees them in the pool.
     */
    void getSensorInfo(Context context) {
        MultipleSensorInfoGetter.initSensor(context, new AsynchronousCallback() {
            @Override
            public void onSuccess(String... strings) {
                GSLogger.d(TAG, "传感器 获取成功");
                // 成功回调
                setSensorInfo(context);
                latch.countDown();

            }
        });
    }

    /**
     * Both outcomes count down the latch, so an OAID failure does not stall init. On success the
     * value is also written to the "oneId" preferences under "one_oaid".
     */
    void getOaid(Context context) {
        GSLogger.d(TAG, "开始获取oaid");
        OaidHelper.getInstance().loadOaid(context, new OaidCallback() {
            @Override
            public void onSuccess(String oaid, String gaid, String vaid) {
                GSLogger.d(TAG, "Oaid 获取成功: " + oaid);
                EnvPool.getInstance().setEnvInfo("oaid", oaid);
                SpUtils.getInstance().saveStringWithCommit(context, "oneId", "one_oaid", oaid);
                latch.countDown();

            }

            @Override
            public void onFailed() {
                GSLogger.d(TAG, "Oaid 获取失败");
                latch.countDown();

            }
        });
    }

    /**
     * initOneId runs synchronously on the caller's thread, so this count-down happens before
     * initEnvByPrivate returns.
     */
    void getOneId(Context context) {
        OneIdHelper.getInstance().initOneId();
        latch.countDown();
    }

    /**
     * The latch is counted down in finally right after submit, not when the lookup ends. The latch
     * therefore does not wait for GAID, and the gaid, advertis and one_gaid values may arrive
     * after callers were notified. An exception inside the task is printed and those keys are left
     * as they were.
     */
    void getGaid(Context context) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
            executorService.submit(() -> {
                try {
                    GaIdHelper.AdInfo adInfo = GaIdHelper.getAdvertisingIdInfo(context);
                    EnvPool.getInstance().setEnvInfo("advertis", adInfo.getId());
                    // Overwrites the gaid value written earlier by getNormalEnvInfo, which runs
                    // before getGaid in initEnvByPrivate.
                    EnvPool.getInstance().setEnvInfo("gaid", adInfo.getId());
                    SpUtils.getInstance().saveStringWithCommit(context, "oneId", "one_gaid", adInfo.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } finally {
            executorService.shutdown();
            latch.countDown();
        }
    }

    /**
     * All reads here are synchronous on the caller's thread. The battery keys written here are
     * written again by getNetworkAndBatteryInfo later in the same run, so the later values win.
     */
    void getNormalEnvInfo(Context context) {
        //设备信息
        EnvPool.getInstance().setEnvInfo("device_model", BaseDeviceUtils.getDeviceModel());
        //分辨率
        EnvPool.getInstance().setEnvInfo("pixel_metric", BaseDeviceUtils.getDisplay(context));
        //运营商
        EnvPool.getInstance().setEnvInfo("carrier", BaseDeviceUtils.getOperatorAlpha());
        //系统版本
        EnvPool.getInstance().setEnvInfo("os_version", BaseDeviceUtils.getDeviceVersionRelease());
        //是否为平板
        EnvPool.getInstance().setEnvInfo("is_tablet", BaseDeviceUtils.isTablet());
        //Android id
        EnvPool.getInstance().setEnvInfo("android_id", BaseDeviceUtils.getAndroidId(context));
        //开机启动时间
        EnvPool.getInstance().setEnvInfo("kern_boot_time", BaseDeviceUtils.getBootTime());
        //构建时间
        EnvPool.getInstance().setEnvInfo("kern_update_time", BaseDeviceUtils.getBuildTime());
        //安装时间
        EnvPool.getInstance().setEnvInfo("installation_time", BaseDeviceUtils.getInstallTime(context));
        //制造商
        EnvPool.getInstance().setEnvInfo("build_brand", BaseDeviceUtils.getDeviceBrand());
        //是否为模拟器
        EnvPool.getInstance().setEnvInfo("is_emulator", BaseDeviceUtils.isEmulator(context));
        //时区
        EnvPool.getInstance().setEnvInfo("timezone", BaseDeviceUtils.getCurrentTimezone(context));
        //内存
        EnvPool.getInstance().setEnvInfo("memory_total", BaseDeviceUtils.getTotalMemory(context));
        //可用内存
        EnvPool.getInstance().setEnvInfo("memory_free", BaseDeviceUtils.getAvailMemory(context));
        //存储
        EnvPool.getInstance().setEnvInfo("mobile_storage_total", BaseDeviceUtils.getSDCardMemory()[0]);
        //可用存储
        EnvPool.getInstance().setEnvInfo("mobile_storage_free", BaseDeviceUtils.getSDCardMemory()[1]);
        //电池容量
        EnvPool.getInstance().setEnvInfo("battery_capacity", BaseDeviceUtils.getBatteryCapacity(context)[0]);
        //GAid
        EnvPool.getInstance().setEnvInfo("gaid", BaseDeviceUtils.getGaid(context));
        //应用名字
        EnvPool.getInstance().setEnvInfo("app_name", SysDeviceUtils.getAppName(context));
        //是否支持ASTC
        EnvPool.getInstance().setEnvInfo("astc_support", SysDeviceUtils.isASTCSupported(context));
        //电池容量
        EnvPool.getInstance().setEnvInfo("battery", SysDeviceUtils.getBatteryCapacity(context)[0]);
        //电池状态
        EnvPool.getInstance().setEnvInfo("battery_state", SysDeviceUtils.getBatteryCapacity(context)[1]);
        //电池使用剩余时间
        EnvPool.getInstance().setEnvInfo("battery_use_times", SysDeviceUtils.getBatteryCapacity(context)[3]);
        //当前屏幕亮度
        EnvPool.getInstance().setEnvInfo("bright_ness", SysDeviceUtils.getBrightness(context));
        //开始系统信息收集时间
        EnvPool.getInstance().setEnvInfo("collect_start_time", SysDeviceUtils.getCurrentTimeMillis());
        //cpu数量
        EnvPool.getInstance().setEnvInfo("cpu_count", SysDeviceUtils.getCpuNumber());
        //cpu频率
        EnvPool.getInstance().setEnvInfo("cpu_freq", SysDeviceUtils.getMaxCpuFreq());
        //cpu型号
        EnvPool.getInstance().setEnvInfo("cpu_model", SysDeviceUtils.getBuildBoard());
        //cpu类型
        EnvPool.getInstance().setEnvInfo("cpu_type", SysDeviceUtils.getBuildCPU_ABI());
        //cpu厂商
        EnvPool.getInstance().setEnvInfo("cpu_vendor", SysDeviceUtils.getBuildHardware());
        //检测调试状态
        EnvPool.getInstance().setEnvInfo("debugger_running", SysDeviceUtils.processDebugMessage());
        //设备名
        EnvPool.getInstance().setEnvInfo("dev_name", SysDeviceUtils.getBuildDevice());
        //厂商
        EnvPool.getInstance().setEnvInfo("factory", SysDeviceUtils.getBuildManufacturer());
        //默认浏览器
        EnvPool.getInstance().setEnvInfo("ie", SysDeviceUtils.getDefaultBrowser(context));
        //输入法列表
        EnvPool.getInstance().setEnvInfo("input_list", SysDeviceUtils.getInputMethodList(context));
        //kernel
        EnvPool.getInstance().setEnvInfo("kern_version", SysDeviceUtils.getKernelVersion());
        //mcc
        EnvPool.getInstance().setEnvInfo("mcc", SysDeviceUtils.getOperatorMncAndMcc()[0]);
        //mnc
        EnvPool.getInstance().setEnvInfo("mnc", SysDeviceUtils.getOperatorMncAndMcc()[1]);
        //mockLocation
        EnvPool.getInstance().setEnvInfo("mock_position", SysDeviceUtils.getMockLocationState(context));
        //openglEs
        EnvPool.getInstance().setEnvInfo("opengl_version", SysDeviceUtils.getGPUInfo(context));
        //权限
        EnvPool.getInstance().setEnvInfo("permission", SysDeviceUtils.getManifestPermissions(context));
        //进程id
        EnvPool.getInstance().setEnvInfo("process_id", SysDeviceUtils.getMyPid());
        //进程名
        EnvPool.getInstance().setEnvInfo("process_name", SysDeviceUtils.getProcessName());
        //sim状态
        EnvPool.getInstance().setEnvInfo("prop_sim_state", SysDeviceUtils.getSimState());
        //无线电
        EnvPool.getInstance().setEnvInfo("radio_version", SysDeviceUtils.getBuildRadioVersion());
        //scale
        EnvPool.getInstance().setEnvInfo("scale", SysDeviceUtils.getDisplay(context));
        //系统名
        EnvPool.getInstance().setEnvInfo("system_name", SysDeviceUtils.getBuildHost());
        //系统版本
        EnvPool.getInstance().setEnvInfo("system_version", SysDeviceUtils.getIncrementalVersion());
        //使用时长
        EnvPool.getInstance().setEnvInfo("use_times", SysDeviceUtils.getSystemOpenTime());
        //vpn状态
        EnvPool.getInstance().setEnvInfo("vpn", SysDeviceUtils.isVPNConnected(context));
        //是否越狱-root
        EnvPool.getInstance().setEnvInfo("root", SysDeviceUtils.isDeviceRooted());
        //是否xposed
        EnvPool.getInstance().setEnvInfo("xposed", SysDeviceUtils.isXposed());
        EnvPool.getInstance().setEnvInfo("build_id", SysDeviceUtils.getBuildID());
        EnvPool.getInstance().setEnvInfo("installation_time_rand", SysDeviceUtils.getInstallationTimeRand(context));

    }

    /**
     * Called from the sensor callback in getSensorInfo, after initSensor has reported success, so
     * the getters read data the sensor module has already gathered.
     */
    void setSensorInfo(Context context) {
        //gravity
        EnvPool.getInstance().setEnvInfo("gravity_sensor", SysDeviceUtils.getGravity_sensor());
        //acc
        EnvPool.getInstance().setEnvInfo("acceleration_sensor", SysDeviceUtils.getAcceleration_sensor());
        //gyro
        EnvPool.getInstance().setEnvInfo("gyroscope_sensor", SysDeviceUtils.getGyroscope_sensor());
        //light
        EnvPool.getInstance().setEnvInfo("light_sensor", SysDeviceUtils.getLight_sensor());
        //magnetic
        EnvPool.getInstance().setEnvInfo("magnetic_sensor", SysDeviceUtils.getMagnetic_sensor());
        //distance
        EnvPool.getInstance().setEnvInfo("distance_sensor", SysDeviceUtils.getDistance_sensor());
        //acceleration
        EnvPool.getInstance().setEnvInfo("linear_acceleration_sensor", SysDeviceUtils.getLinear_acceleration_sensor());
        //rotation
        EnvPool.getInstance().setEnvInfo("rotation_vector_sensor", SysDeviceUtils.getRotation_vector_sensor());
        //temperature
        EnvPool.getInstance().setEnvInfo("temperature_sens", SysDeviceUtils.getTemperature_sens());
        //sensorinfo
        EnvPool.getInstance().setEnvInfo("sensor_info", SysDeviceUtils.getSensor_info(context));
    }


    /**
     * startTime is taken before the reads, so cost_time covers the wait for the network-type
     * callback. The snapshot is cached only after net_type is in the pool, and refreshCallback
     * runs after the cache is set.
     */
    private void refreshData(Context context, RefreshCallback refreshCallback) {
        long startTime = System.nanoTime();
        refreshAsyncDataInfo(context, new RefreshCallback() {
            @Override
            public void onSuccess() {
                long endTime = System.nanoTime();
                long methodTime = endTime - startTime;
                GSLogger.d(TAG, "硬件信息获取花费时间： " + (methodTime / 1000000));
                EnvPool.getInstance().setEnvInfo("cost_time", String.valueOf(methodTime / 1000000));
                // The snapshot is stamped with wall-clock milliseconds, not nanoTime, because
                // isExpired compares it with System.currentTimeMillis.
                AsyncResult result = new AsyncResult(EnvPool.getInstance().getAllEnvInfo(), System.currentTimeMillis());
                cachedResult.set(result);
                if (refreshCallback != null) {
                    refreshCallback.onSuccess();
                }
            }
        });

    }

    /**
     * The result is expired when no snapshot exists or when it is older than 5000 ms. Example: a
     * snapshot stamped 10,000 is still fresh at 15,000 (a difference of exactly 5000), and expired
     * at 15,001.
     */
    private boolean isExpired() {
        AsyncResult asyncResult = cachedResult.get();
        if (asyncResult == null) {
            return true;
        } else {
            long timeStamp = asyncResult.getTimestamp();
            return System.currentTimeMillis() - timeStamp > 5000L;
        }
    }


    /**
     * A null callback makes the whole call a no-op: nothing is refreshed. If the cached snapshot
     * is fresh, the callback runs at once on the caller's thread without new reads.
     */
    public void refreshEnvInfo(Context context, RefreshCallback refreshCallback) {
        if (refreshCallback == null) {
            return;
        }
        if (isExpired()) {
            refreshData(context, refreshCallback);
        } else if (refreshCallback != null) {
            refreshCallback.onSuccess();
        }
    }


    /**
     * Writes straight through to EnvPool, so caller values sit in the same pool as collected ones.
     * A later collection writing the same key overwrites them.
     */
    public void setEnvInfo(String key, String value) {
        EnvPool.getInstance().setEnvInfo(key, value);
    }

    public void setEnvInfo(JSONObject jsonObject) {
        EnvPool.getInstance().setEnvInfo(jsonObject);
    }

    /**
     * Only logs the outcome and stores nothing in EnvPool.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onSuccess(String result) {
            GSLogger.d(TAG, "get location info success: " + result);

        }

        @Override
        public void onFailed(String message) {
            GSLogger.d(TAG, "get location info failed: " + message);

        }
    };

    /**
     * Reads straight from EnvPool. It does not wait for init, so before collection finishes a key
     * may still give defaultVal.
     */
    public String getStringFromEnv(String key, String defaultVal) {
        return EnvPool.getInstance().getStringEnv(key, defaultVal);
    }

    /**
     * Pairs an EnvPool snapshot with the wall-clock time it was taken, which isExpired uses for
     * the 5-second freshness window.
     */
    static class AsyncResult {
        private final JSONObject data;
        private final long timestamp;

        public AsyncResult(JSONObject data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
        }

        public JSONObject getData() {
            return data;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
