/*
 * Builds game analytics events (launch, register, login, role creation, in-game role login,
 * level-up, payment, step, guide, custom and result events) and sends them to a core or a non-core
 * report host. Each sender checks the input map and fills an event model, using the player fields
 * cached in mLeverModel when the map leaves them out. It then wraps the model with the shared base
 * and device info into a JSON row, and AnalyticsCollection stores it. Two runnables handed to
 * AnalyticsCollection read stored rows of one type, send them in a batch, and delete them by
 * session id only when the matching callback reports success. init must run first, because its
 * asynchronous success step builds the base and device models, starts the runnables and sends the
 * launch event, which goes out directly when the network is up.
 */
package com.fenletix.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.fenletix.analytics.model.AnalyticsBaseModel;
import com.fenletix.analytics.model.AnalyticsDBModel;
import com.fenletix.analytics.model.AnalyticsDataModel;
import com.fenletix.analytics.model.AnalyticsDeviceModel;
import com.fenletix.analytics.model.AnalyticsEventBaseModel;
import com.fenletix.analytics.model.AnalyticsEventCreateRoleModel;
import com.fenletix.analytics.model.AnalyticsEventCustomModel;
import com.fenletix.analytics.model.AnalyticsEventGameBaseModel;
import com.fenletix.analytics.model.AnalyticsEventGameLoginModel;
import com.fenletix.analytics.model.AnalyticsEventLeverUpModel;
import com.fenletix.analytics.model.AnalyticsEventPayModel;
import com.fenletix.analytics.model.AnalyticsEventPreModel;
import com.fenletix.analytics.model.AnalyticsEventResultModel;
import com.fenletix.analytics.model.AnalyticsEventUserModel;
import com.fenletix.analytics.model.AnalyticsKeepModel;
import com.fenletix.analytics.model.AnalyticsResultWrapperModel;
import com.fenletix.analytics.net.AnalyticsCoreEventAction;
import com.fenletix.analytics.net.AnalyticsNoCoreEventAction;
import com.fenletix.analytics.utils.AnalyticsUtils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.pack.PackUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide singleton that holds configuration, cached player fields and the two send
 * pipelines; most fields are public and mutable.
 */
public class AnalyticsManager {

    /**
     * Stored by setEvn and returned by getEvn; nothing else in this class reads it.
     */
    private boolean mEvn = true;//环境
    /**
     * Created lazily by getInstance and never reset.
     */
    private static AnalyticsManager mInstance;
    /**
     * Set only by the first init call; it is the guard against running init again and the Context
     * for network checks and result managers.
     */
    public Activity mActivity;
    /**
     * Notified only inside realInit's success step, with the init result code and device id.
     */
    private IEventResultCallback mResultCallBack;
    /**
     * Resolved in init and used as the first segment of every log_id and as a request parameter of
     * both send actions.
     */
    public String mAppId;

    /**
     * Source of the last log_id segment; it starts at 1 and getAutoIncreaseId advances it once for
     * each event that reaches log_id generation.
     */
    public int mAutoIncreaseId = 1;
    /**
     * Both models are null until realInit succeeds; every packer calls mDeviceModel.init(), so
     * events must not be sent before that point.
     */
    public AnalyticsBaseModel mBaseModel;
    public AnalyticsDeviceModel mDeviceModel;
    public ArrayDeque<AnalyticsResultWrapperModel> mWrapperDeque;
    /**
     * JSON array text of a launch event sent directly by sendEvent. The core callback clears it on
     * a success with no sessions, and on failure turns it into a stored core row so the periodic
     * core run retries it.
     */
    private String mInitEventDBData;
    public String mChannelId;
    /**
     * Filled from EnvPool in realInit; it defaults to "" when the env has no device_id, which
     * leaves that log_id segment empty.
     */
    public String mDeviceId;
    /**
     * Empty unless assigned from outside, so log_ids normally look like "app_dev__00001", with an
     * empty third segment.
     */
    public String mKernBootTime = "";
    /**
     * Bound to the main looper in init; reportSuccess posts its delayed callbacks here.
     */
    public Handler mHandler;

    //每次上报数据列表大小
    public int mCoreRepeatCount = 0;
    /**
     * Both counts are only stored and returned by their getters; no send path in this class reads
     * them.
     */
    public int mNoCoreRepeatCount = 0;
    //多次上报间隔时长
    public int ctTime = 15000;//15s
    /**
     * Intervals in milliseconds, only stored and returned here; the runnables' timing is set by
     * AnalyticsCollection.start.
     */
    public int ctCoreTime = 5000;//5s

    /**
     * These two hosts are where reportCoreReal and reportNoCoreReal send. init overwrites them
     * from SDK params, so any values set earlier through initHost are lost.
     */
    public String mCoreHost;
    public String mNoCoreHost;

    /**
     * Stored by initHost and initDefaultHost only; no send path here reads them.
     */
    public String mSecondCoreHost;
    public String mSecondNoCoreHost;

    /**
     * Optional overrides; the matching getters return them when non-empty and otherwise fall back
     * to mNoCoreHost or mCoreHost.
     */
    public String mNonCoreReportHost;
    public String mCoreReportHost;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private AnalyticsManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AnalyticsManager getInstance() {
        if (mInstance == null) {
            synchronized (AnalyticsManager.class) {
                if (mInstance == null) {
                    mInstance = new AnalyticsManager();
                }
            }
        }
        return mInstance;
    }

    public Activity getActivity(){
        return mActivity;
    }

    /**
     * Replaces all four hosts at once. Call it after init, because init's initDefaultHost rewrites
     * the same fields from SDK params.
     */
    public void initHost(String coreHost, String nonCoreHost, String secondCoreHost, String secondNonCoreHost){
        mCoreHost = coreHost;
        mNoCoreHost = nonCoreHost;
        mSecondCoreHost = secondCoreHost;
        mSecondNoCoreHost = secondNonCoreHost;
    }

    /**
     * Hands the Application to GSUtils; this is separate from the Activity-based init below.
     */
    public void initApplication(Application application) {
        GSUtils.getInstance().initWithApplication(application);
    }

    /**
     * SDK统一初始化方法
     *
     * @param activity 主Activity
     */
    public void init(Activity activity, IEventResultCallback resultCallBack) {
        // The callback is stored even when init has already run, so a second call only swaps the
        // callback that realInit's success step will use.
        mResultCallBack = resultCallBack;
        init(activity);
    }

    //初始化
    private void init(Activity activity) {
        // Only the first Activity is kept; later calls return here, and nothing in this class
        // clears mActivity, release included.
        if(mActivity != null) {
            return;
        }

        mActivity = activity;

        //初始化appid
        mAppId = PackUtils.getInstance().getCommonAppId();
        // "-1" from PackUtils means no common app id, so the SDK param GS_APPID is used instead,
        // with "" as the default.
        if (mAppId.equals("-1")) {
            mAppId = PackUtils.getInstance().getSDKParams().getString("GS_APPID", "");
        }
        //初始化渠道号
        mChannelId = PackUtils.getInstance().getChannelId();
        // Same "-1" fallback as the app id, using the GS_Channel param.
        if (mChannelId.equals("-1")) {
            mChannelId = PackUtils.getInstance().getSDKParams().getString("GS_Channel", "");
        }
        // Success callbacks are posted to the main thread through this handler, whatever thread
        // the network result came in on.
        mHandler = new Handler(activity.getMainLooper());
        // Throws if the core host param is empty, so init cannot finish without a core host; the
        // non-core host may stay empty.
        initDefaultHost();

        mWrapperDeque = new ArrayDeque<>();

        // Starts with no pending launch payload; sendEvent fills it only when it sends a launch
        // event directly.
        mInitEventDBData = "";

        AnalyticsUtils.showDLog(true, "call init mAppId = " + mAppId + "--mChannelId" + mChannelId);
        // The rest of the setup happens in realInit's success callback, not before init returns.
        realInit(activity);

    }

    /**
     * Reads all four hosts from the SDK params, but only the core host is required; an empty
     * non-core host makes reportNoCoreReal log and skip each batch.
     */
    private void initDefaultHost(){
        mCoreHost = PackUtils.getInstance().getSDKParams().getString("gs_supremeanalytics_core_host", "");
        mSecondCoreHost = PackUtils.getInstance().getSDKParams().getString("gs_supremeanalytics_second_core_host", "");
        mNoCoreHost = PackUtils.getInstance().getSDKParams().getString("gs_supremeanalytics_non_core_host", "");
        mSecondNoCoreHost = PackUtils.getInstance().getSDKParams().getString("gs_supremeanalytics_second_noncore_host", "");
        if(TextUtils.isEmpty(mCoreHost)){
            throw new RuntimeException("gs_dsupremeanalytics_core_host is null");
        }
    }

    /**
     * 设置核心类数据上报每次发送队列大小 默认0
     *
     * @param limitSize label大小
     */
    public void setCoreRepeatCount(int limitSize) {
        this.mCoreRepeatCount = limitSize;
    }

    public int getCoreRepeatCount(){
        return mCoreRepeatCount;
    }

    /**
     * 设置非核心类数据上报每次发送队列大小 默认0
     *
     * @param limitSize label大小
     */
    public void setNoCoreRepeatCount(int limitSize) {
        this.mNoCoreRepeatCount = limitSize;
    }

    public int getNoCoreRepeatCount(){
        return mNoCoreRepeatCount;
    }

    public void setNonCoreReportHost(String nonCoreReportHost){
        this.mNonCoreReportHost = nonCoreReportHost;
    }

    /**
     * This class sends to mNoCoreHost directly, not through this getter.
     */
    public String getNonCoreReportHost(){
        if(TextUtils.isEmpty(mNonCoreReportHost)){
            return mNoCoreHost;
        }
        return mNonCoreReportHost;
    }

    public void setCoreReportHost(String coreReportHost){
        this.mCoreReportHost = coreReportHost;
    }

    /**
     * Same fallback as getNonCoreReportHost: an empty override gives mCoreHost. This class sends
     * to mCoreHost directly.
     */
    public String getCoreReportHost(){
        if(TextUtils.isEmpty(mCoreReportHost)){
            return mCoreHost;
        }
        return mCoreReportHost;
    }

    /**
     * 设置上报间隔时长，默认15s
     *
     * @param timer 上报间隔时长
     */
    public void setCurrentTime(int timer) {
        this.ctTime = timer;
    }

    public int getCurrentTime() {
        return ctTime;
    }

    /**
     * 设置核心点上报间隔时长，默认5s
     *
     * @param timer 核心点上报间隔时长
     */
    public void setCurrentCoreTime(int timer) {
        this.ctCoreTime = timer;
    }

    public int getCurrentCoreTime() {
        return ctCoreTime;
    }

    /**
     * 设置环境标记，默认为true
     *
     * @param isDebug Debug模式
     */
    public void setEvn(boolean isDebug) {
        // Stored as given; the parameter is named isDebug, but the field keeps the environment
        // flag.
        mEvn = isDebug;
    }

    /**
     * 获取环境标记
     */
    public boolean getEvn() {
        return mEvn;
    }

    /**
     * Set by setChina and read by isChina; getCountryType does not use it and reads the SDK param
     * instead.
     */
    private boolean is_china = true;//是否是国内版本，默认为true

    public boolean isChina() {
        return is_china;
    }

    public void setChina(boolean is_china) {
        this.is_china = is_china;
    }

    /**
     * Maps the gs_obvivex_is_china param to a code: true, or a missing param (default true), gives
     * "0" and false gives "1".
     */
    public String getCountryType(){
        String is_china = PackUtils.getInstance().getSDKParams().getBoolean("gs_obvivex_is_china", true) ? "0" : "1";
        if(TextUtils.isEmpty(is_china)){
            throw new RuntimeException("gs_obvivex_is_china is null");
        }
        return is_china;
    }

    //设置回调
    public void setResultCallBack(IEventResultCallback resultCallBack) {
        // Only read when realInit succeeds, so setting it after that point changes nothing in this
        // class.
        mResultCallBack = resultCallBack;
    }

    //执行初始化
    private void realInit(Activity activity) {
        // Setup goes on asynchronously once GSUtils reports success for this Activity.
        GSUtils.getInstance().initWithActivity(activity, new EnvCallback() {
            // The order here matters: sendLaunchEvent at the end reads mDeviceId, mBaseModel and
            // mDeviceModel, so all three must be set before it runs.
            @Override
            public void onSuccess() {
                //初始化队列
                AnalyticsCollection.init(activity);
                // The no-core runnable is passed first, then the core one. Both are field
                // initializers, so they exist from construction on.
                AnalyticsCollection.start(noCoreRunnable, coreRunnable);

                //获取设备号
                mDeviceId = EnvPool.getInstance().getStringEnv("device_id", "");
                //初始化baseModel
                mBaseModel = new AnalyticsBaseModel(getActivity());
                //device default
                mDeviceModel = new AnalyticsDeviceModel();
                // The callback is optional; a null one only skips the notification.
                if (mResultCallBack != null) {
                    mResultCallBack.Success(AnalyticsConstant.ANALYTICS_INIT_EVENT_SUCCESS, mDeviceId);
                }
                // The launch event is the first event built after setup; its log_id uses counter
                // value 00001 unless other events came first.
                sendLaunchEvent();
            }
        });
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    //非核心点上报封装和发送
    Runnable noCoreRunnable = new Runnable() {
        // Periodic non-core flush, run by AnalyticsCollection on its own schedule.
        @Override
        public void run() {
            reportEventWithNoCoreType();
        }
    };

    /**
     * Reads the stored no_core rows, packs them into one JSON array, collects their session ids
     * and sends them. Rows stay stored until noCoreNetResultCallBack deletes them by session id.
     */
    public void reportEventWithNoCoreType() {
        // A null or empty list sends nothing; only the log line below runs.
        List<AnalyticsDBModel> list = AnalyticsCollection.getDBEventDataWithCoreType("no_core");
        if (list != null && !list.isEmpty()) {
            // The packed map holds the array text under "no_core" and a flag under
            // "isAllResultEvent".
            Map<String, Object> mapJson = AnalyticsCollection.packSendServerModel(list, "no_core");
            Object jsonString = mapJson.get("no_core");
            Object isAllResult = mapJson.get("isAllResultEvent");
            // "{}" means the packer produced nothing to send for these rows.
            if (jsonString != null && !jsonString.equals("{}")) {
                // Session ids are taken before the list is cleared, because the list is not read
                // again after that.
                List<String> sessions = AnalyticsCollection.getDeleteDataSession(list, "no_core");
                list.clear();
                // Both branches differ only in the last argument, which is true when every packed
                // row is a result event ("1").
                if (isAllResult.equals("1")) {
                    // Parsing and re-serializing turns the packed text into a compact JSON array,
                    // and throws if the text is not an array.
                    reportNoCoreReal(JSON.parseArray(jsonString.toString()).toJSONString(), sessions, true);
                } else {
                    reportNoCoreReal(JSON.parseArray(jsonString.toString()).toJSONString(), sessions, false);
                }
            }
        }

        // Logged on every run, whether or not anything was sent.
        AnalyticsUtils.showDLog("continue reportEventWithNoCoreType report");
    }

    /**
     * A single action reused for every core send; reportCoreReal sets all its request fields
     * before each doAction.
     */
    AnalyticsCoreEventAction coreAction = new AnalyticsCoreEventAction();

    /**
     * Core outcome handler: success deletes the sent rows and notifies after a delay; failure
     * deletes nothing, so the rows go out again on a later run.
     */
    EventNetResultCallBack coreNetResultCallBack = new EventNetResultCallBack() {

        @Override
        public void Success(int resultCode, String resultContent, List<String> sessions) {
            //1、删除数据库数据
            AnalyticsCollection.deleteDBEventData(sessions, "core");
            // The launch event, sent with no sessions, has arrived: nothing is left to store.
            if (sessions.isEmpty()) {
                mInitEventDBData = "";
            }
            //2、执行数据上报success回调
            reportSuccess(AnalyticsConstant.ANALYTICS_CORE_EVENT_SUCCESS, "", "core");
        }

        @Override
        public void Failed(int resultCode, String resultContent) {
            // Any core failure lands here, batch sends included, while a launch payload is
            // pending. The payload is then stored as an ordinary core row with a new session id,
            // so the periodic core run retries it.
            if (!TextUtils.isEmpty(mInitEventDBData)) {
                JSONArray array = JSON.parseArray(mInitEventDBData);
                AnalyticsDBModel dbModel = new AnalyticsDBModel();
                dbModel.sessionId = UUID.randomUUID().toString();
                dbModel.startTime = System.currentTimeMillis();
                dbModel.coreType = "core";
                // Index 0 is the single element sendEvent put into the array.
                dbModel.event = array.getString(0);
                AnalyticsCollection.addData(dbModel);
                // Cleared right away so a second failure does not store the same launch event
                // twice.
                mInitEventDBData = "";
            }
            // Failures go out right away, unlike successes, which reportSuccess delays by one
            // second.
            reportFailed(resultCode, resultContent, "core");
        }

    };

    AnalyticsNoCoreEventAction noCoreAction = new AnalyticsNoCoreEventAction();

    /**
     * Non-core outcome handler: on failure nothing is deleted, so the rows are retried later.
     */
    EventNetResultCallBack noCoreNetResultCallBack = new EventNetResultCallBack() {

        // Notifying before the delete is fine: reportSuccess only posts a task that runs one
        // second later, so the rows are deleted before the notification runs.
        @Override
        public void Success(int resultCode, String resultContent, List<String> sessions) {
            //2、执行数据上报success回调
            reportSuccess(AnalyticsConstant.ANALYTICS_NON_CORE_EVENT_SUCCESS, "", "no_core");
            //1、删除数据库数据
            AnalyticsCollection.deleteDBEventData(sessions, "no_core");
        }

        @Override
        public void Failed(int resultCode, String resultContent) {
            reportFailed(resultCode, resultContent, "no_core");

        }

    };

    //核心点上报封装和发送
    Runnable coreRunnable = new Runnable() {
        // Periodic core flush, run by AnalyticsCollection.
        @Override
        public void run() {
            reportEventWithCoreType();
        }
    };

    /**
     * Same flow as reportEventWithNoCoreType, using the "core" key and the core action and host.
     */
    public void reportEventWithCoreType() {
        List<AnalyticsDBModel> list = AnalyticsCollection.getDBEventDataWithCoreType("core");
        if (list != null && !list.isEmpty()) {
            Map<String, Object> mapJson = AnalyticsCollection.packSendServerModel(list, "core");
            Object jsonString = mapJson.get("core");
            Object isAllResult = mapJson.get("isAllResultEvent");
            // "{}" means nothing packable; the rows stay stored.
            if (jsonString != null && !jsonString.equals("{}")) {
                List<String> sessions = AnalyticsCollection.getDeleteDataSession(list, "core");
                list.clear();
                // True when every packed row is a result event.
                if (isAllResult.equals("1")) {
                    reportCoreReal(JSON.parseArray(jsonString.toString()).toJSONString(), sessions, true);
                } else {
                    reportCoreReal(JSON.parseArray(jsonString.toString()).toJSONString(), sessions, false);
                }
            }
        }

        AnalyticsUtils.showDLog("continue reportEventWithCoreType report");

    }

    /**
     * Returns silently when offline, when the core host is empty or when the payload is empty;
     * stored rows then wait for the next run.
     */
    private void reportCoreReal(String jsonString, List<String> sessions, boolean isCreate199Event) {
        //网络是否有效
        if (!AnalyticsUtils.checkNetConnected(getActivity())) {
            return;
        }

        // initDefaultHost rejects an empty core host, but initHost can set it empty afterwards,
        // and this check covers that case.
        if (TextUtils.isEmpty(mCoreHost)) {
            AnalyticsUtils.showDLog(true, "core host not config");
            return;
        }

        // Both "[]" and "{}" mean there is nothing to send.
        if (jsonString.equals("[]")) {
            return;
        }
        if (jsonString.equals("{}")) {
            return;
        }
        //请求参数
        coreAction.setAppId(mAppId);
        // The sessions go to the action so that the success callback knows which stored rows to
        // delete; an empty list marks the direct launch send.
        coreAction.setSessions(sessions);
        coreAction.setCallBack(coreNetResultCallBack);
        coreAction.setCoreHost(mCoreHost);
        // Passes along whether every row in the batch is a result event.
        coreAction.isCreate199Event = isCreate199Event;
        //执行上报
        coreAction.doAction(jsonString);
    }

    /**
     * Non-core copy of reportCoreReal, with its own action, host and callback.
     */
    private void reportNoCoreReal(String jsonString, List<String> sessions, boolean isCreate199Event) {
        //网络是否有效
        if (!AnalyticsUtils.checkNetConnected(getActivity())) {
            return;
        }
        if (TextUtils.isEmpty(mNoCoreHost)) {
            AnalyticsUtils.showDLog(true, "no core host not config");
            return;
        }
        if (jsonString.equals("[]")) {
            return;
        }
        if (jsonString.equals("{}")) {
            return;
        }
        //请求参数
        noCoreAction.setSessions(sessions);
        // Every request field is set again here, since noCoreAction is shared across all non-core
        // sends.
        noCoreAction.setAppId(mAppId);
        noCoreAction.setCallBack(noCoreNetResultCallBack);
        noCoreAction.setNoCoreHost(mNoCoreHost);
        noCoreAction.isCreate199Event = isCreate199Event;
        //执行上报
        noCoreAction.doAction(jsonString);
    }

    //发送数据：启动事件在网络可用时直接上报，其余事件加入队列
    private String sendEvent(AnalyticsEventBaseModel eventModel, String eventType) {
        // Only the launch event can skip storage; any other event id is always added to
        // AnalyticsCollection.
        if (eventModel.$event_id.equals(String.valueOf(AnalyticsConstant.EVENT_LAUNCH_CODE))) {
            //网络是否有效
            if (AnalyticsUtils.checkNetConnected(getActivity())) {
                // Builds the same envelope as packDataModelToDbModel, but turns it straight into
                // report text with an empty session id, because no stored row backs it.
                AnalyticsDataModel dataModel = new AnalyticsDataModel();
                dataModel.base_info = mBaseModel;
                // The JSON round trip turns the model's fields into a JSONObject for event_info.
                dataModel.event_info = JSON.parseObject(JSON.toJSONString(eventModel));
                // Device info is refreshed on the shared device model before each event is packed.
                mDeviceModel.init();
                dataModel.extra_info = mDeviceModel;
                JSONArray array = new JSONArray();
                array.add(AnalyticsCollection.covertDbModelToReportString("", dataModel));
                // Kept so that the core failure callback can store this event if the direct send
                // fails.
                mInitEventDBData = JSON.toJSONString(array);

                // An empty sessions list means nothing gets deleted on success, and the core
                // success callback takes that emptiness as the sign to clear mInitEventDBData.
                reportCoreReal(mInitEventDBData, new ArrayList<String>(), true);
                // Also flushes the stored core rows at once instead of waiting for the periodic
                // run.
                reportEventWithCoreType();
                // "0" is returned for a direct send, since no row was stored.
                return "0";
            } else {
                // Offline launch events become ordinary core rows and go out with a later core
                // batch.
                return AnalyticsCollection.addData(packDataModelToDbModel(eventModel, eventType));
            }
        } else {
            //数据添加到队列
            return AnalyticsCollection.addData(packDataModelToDbModel(eventModel, eventType));
        }
    }

    /**
     * Returns a new row for each call. The random UUID session id is the key that the success
     * callbacks use to delete the row, and event holds the whole envelope as JSON.
     */
    public AnalyticsDBModel packDataModelToDbModel(AnalyticsEventBaseModel eventModel, String eventType) {
        //上报数据
        AnalyticsDataModel dataModel = new AnalyticsDataModel();
        dataModel.base_info = mBaseModel;
        dataModel.event_info = JSON.parseObject(JSON.toJSONString(eventModel));
        mDeviceModel.init();
        dataModel.extra_info = mDeviceModel;

        //落库
        AnalyticsDBModel dbModel = new AnalyticsDBModel();
        dbModel.sessionId = UUID.randomUUID().toString();
        dbModel.startTime = System.currentTimeMillis();
        dbModel.coreType = eventType;
        dbModel.event = JSON.toJSONString(dataModel);
        return dbModel;
    }

    /**
     * Reused by the map overload of packDataModelToDbModel below, which returns this same object
     * on every call.
     */
    private final AnalyticsDataModel dataModel = new AnalyticsDataModel();
    private final AnalyticsDBModel dbModel = new AnalyticsDBModel();
    private final Lock lock = new ReentrantLock();

    /**
     * Fills the shared dataModel and dbModel under the lock and returns dbModel itself. The lock
     * is released on return, so the caller must finish with the returned object before the next
     * call overwrites its fields.
     */
    public AnalyticsDBModel packDataModelToDbModel(Map<String, Object> eventMap, String eventType) {
        lock.lock();
        try {
            //上报数据
            resetDataModel(dataModel);
            dataModel.base_info = mBaseModel;
            // The map's entries become event_info directly, with no model class in between.
            dataModel.event_info = new JSONObject(eventMap);
            mDeviceModel.init();
            dataModel.extra_info = mDeviceModel;

            //落库
            resetDBModel(dbModel);
            // Each call gets a new session id, even though the row object is reused.
            String session = UUID.randomUUID().toString();
            dbModel.sessionId = session;
            dbModel.startTime = System.currentTimeMillis();
            dbModel.coreType = eventType;
            dbModel.event = JSON.toJSONString(dataModel);
            return dbModel;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Clears the previous event's envelope before it is refilled.
     */
    private void resetDataModel(AnalyticsDataModel dataModel) {
        dataModel.base_info = null;
        dataModel.event_info = null;
        dataModel.extra_info = null;
    }

    /**
     * Clears the previous row's fields before the next event fills them.
     */
    private void resetDBModel(AnalyticsDBModel dbModel) {
        dbModel.sessionId = null;
        dbModel.startTime = 0;
        dbModel.coreType = null;
        dbModel.event = null;
    }

    /**
     * Routes on the event type: "core" goes to the core result manager and any other value to the
     * non-core one, one second later on the main thread.
     */
    void reportSuccess(int result_code, String msg, final String event_type) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("core".equals(event_type)) {
                    EventCoreResultManager.getInstance().reportSuccess(mActivity, result_code, msg);
                } else {
                    EventNoCoreResultManager.getInstance().reportSuccess(mActivity, result_code, msg);
                }
            }
        }, 1000);
    }

    /**
     * Same routing as reportSuccess, but called at once on the callback's own thread.
     */
    void reportFailed(int result_code, String msg, String event_type) {
        if ("core".equals(event_type)) {
            EventCoreResultManager.getInstance().reportFailed(result_code, msg);
        } else {
            EventNoCoreResultManager.getInstance().reportFailed(result_code, msg);
        }
    }

    /**
     * 发送启动事件
     */
    private void sendLaunchEvent() {
        // A full cache drops the launch event before any log_id number is used.
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }

        // The launch code is what sendEvent checks to decide between a direct send and storage.
        AnalyticsEventBaseModel eventModel = new AnalyticsEventBaseModel();
        eventModel.$event_id = String.valueOf(AnalyticsConstant.EVENT_LAUNCH_CODE);
        eventModel.$start_time = String.valueOf(System.currentTimeMillis());
        //log_id生成方式
        eventModel.$log_id = String.format("%s_%s_%s_%s", mAppId, mDeviceId, mKernBootTime, getAutoIncreaseId());
        // Launch events always travel as core.
        sendEvent(eventModel, "core");
    }

    /**
     * 发送事件结果上报事件
     */
    public String sendEventResultEvent(AnalyticsEventResultModel eventModel) {
        // Result events are stored as no_core rows unless their event id equals the launch code;
        // whatever sendEvent returns is passed back.
        return sendEvent(eventModel, "no_core");
    }

    /**
     * Returns the current counter padded with zeros to five digits and then increments it. For
     * example, 7 gives "00007", 123 gives "00123" and 123456 gives "123456".
     */
    private String getAutoIncreaseId() {
        //五位自增序列号
        int length = String.valueOf(mAutoIncreaseId).length();
        String value = String.valueOf(mAutoIncreaseId);
        // Pads by the length of the decimal text: 1 to 4 characters get zeros up to five, and 5 or
        // more are left as they are.
        switch (length) {
            case 1:
                value = "0000" + mAutoIncreaseId;
                break;
            case 2:
                value = "000" + mAutoIncreaseId;
                break;
            case 3:
                value = "00" + mAutoIncreaseId;
                break;
            case 4:
                value = "0" + mAutoIncreaseId;
                break;
            default:
                break;
        }
        // Incremented after formatting, so the first id is "00001" and the next call gives
        // "00002".
        mAutoIncreaseId++;
        return value;
    }

    /**
     * Generic sender: it adds a "$log_id" entry to the caller's own map, then stores a new core or
     * no_core row built from the map.
     */
    public void sendEventByEventId(Map<String, Object> eventMap, String eventType) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }
        // Same log_id layout as the model-based senders: appId_deviceId_bootTime_counter.
        String logId = mAppId + "_" + mDeviceId + "_" + mKernBootTime + "_" + getAutoIncreaseId();
        eventMap.put("$log_id", logId);
        AnalyticsCollection.addData(packDataModelToNewDbModel(eventMap, eventType));
    }

    /**
     * Same envelope as the map overload of packDataModelToDbModel, but with new objects on each
     * call, so each stored row is independent.
     */
    public AnalyticsDBModel packDataModelToNewDbModel(Map<String, Object> eventMap, String eventType) {
        //上报数据
        AnalyticsDataModel dataModel = new AnalyticsDataModel();
        dataModel.base_info = mBaseModel;
        dataModel.event_info = new JSONObject(eventMap);
        mDeviceModel.init();
        dataModel.extra_info = mDeviceModel;

        //落库
        AnalyticsDBModel dbModel = new AnalyticsDBModel();
        dbModel.sessionId = UUID.randomUUID().toString();
        dbModel.startTime = System.currentTimeMillis();
        dbModel.coreType = eventType;
        dbModel.event = JSON.toJSONString(dataModel);
        return dbModel;
    }

    //发送玩家注册成功事件
    public void sendRegisterEvent(Map<String, String> eventMap) {
        // A full cache returns before the log_id counter moves.
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }
        AnalyticsEventGameBaseModel eventModel = new AnalyticsEventGameBaseModel();
        // Event id "101"; a -1 means a required user field was found neither in the map nor in the
        // cache.
        if (refreshRegisterOrLoginData(eventModel, eventMap, "101") == -1) {
            return;
        }
        sendEvent(eventModel, "core");
    }

    /**
     * Sets the event id, start time and log_id, then the three required fields user_id,
     * platform_uid and user_type. Each field takes the map value and caches it in mLeverModel,
     * else takes the cached value, else fails with -1. The log_id number is used up even on
     * failure, and any exception, such as from a null map, also gives -1.
     */
    private int refreshRegisterOrLoginData(AnalyticsEventGameBaseModel eventModel, Map<String, String> eventMap, String eventId) {
        try {
            eventModel.$event_id = eventId;
            eventModel.$start_time = "" + System.currentTimeMillis();
            //log_id生成方式
            eventModel.$log_id = mAppId + "_" + mDeviceId + "_" + mKernBootTime + "_" + getAutoIncreaseId();

            // A map value always wins and replaces the cached one. Example: a login with user_id
            // "u1" lets a later level-up without user_id still send "u1".
            if (eventMap.containsKey("user_id")) {
                eventModel.$user_id = eventMap.get("user_id");
                mLeverModel.$user_id = eventMap.get("user_id");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$user_id)) {
                    eventModel.$user_id = mLeverModel.$user_id;
                } else {
                    AnalyticsUtils.showDLog(true, eventId + " event need user_id lose");
                    return -1;
                }
            }

            // The input key is platform_uid, but it fills $platform_id on both the event and the
            // cache.
            if (eventMap.containsKey("platform_uid")) {
                eventModel.$platform_id = eventMap.get("platform_uid");
                mLeverModel.$platform_id = eventMap.get("platform_uid");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$platform_id)) {
                    eventModel.$platform_id = mLeverModel.$platform_id;
                } else {
                    AnalyticsUtils.showDLog(true, eventId + " event need platform_id lose");
                    return -1;
                }
            }

            if (eventMap.containsKey("user_type")) {
                eventModel.$user_type = eventMap.get("user_type");
                mLeverModel.$user_type = eventMap.get("user_type");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$user_type)) {
                    eventModel.$user_type = mLeverModel.$user_type;
                } else {
                    AnalyticsUtils.showDLog(true, eventId + " event need user_type lose");
                    return -1;
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, eventId + " event call exception");
            return -1;
        }
        return 0;
    }

    //发送玩家登录成功事件
    public void sendLoginEvent(Map<String, String> eventMap) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }
        AnalyticsEventGameBaseModel eventModel = new AnalyticsEventGameBaseModel();
        // Event id "102"; same required fields as registration.
        if (refreshRegisterOrLoginData(eventModel, eventMap, "102") == -1) {
            return;
        }
        sendEvent(eventModel, "core");
    }

    /**
     * Adds role fields on top of the register/login fields. role_id is required and fails with -1
     * without a log line. role_name, server_zone, server and realserver stay unset when neither
     * the map nor the cache has them.
     */
    private int refreshCreateRole(AnalyticsEventCreateRoleModel eventModel, Map<String, String> eventMap, String eventId) {
        try {
            if (refreshRegisterOrLoginData(eventModel, eventMap, eventId) == -1) {
                return -1;
            }

            if (eventMap.containsKey("role_id")) {
                eventModel.$role_id = eventMap.get("role_id");
                mLeverModel.$role_id = eventMap.get("role_id");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$role_id)) {
                    eventModel.$role_id = mLeverModel.$role_id;
                } else {
                    // Here the user fields were already checked and cached, so a missing role_id
                    // can still leave the cache changed.
                    return -1;
                }
            }

            if (eventMap.containsKey("role_name")) {
                eventModel.$role_name = eventMap.get("role_name");
                mLeverModel.$role_name = eventMap.get("role_name");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$role_name)) {
                    eventModel.$role_name = mLeverModel.$role_name;
                }
            }

            if (eventMap.containsKey("server_zone")) {
                eventModel.$server_zone = eventMap.get("server_zone");
                mLeverModel.$server_zone = eventMap.get("server_zone");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$server_zone)) {
                    eventModel.$server_zone = mLeverModel.$server_zone;
                }
            }

            if (eventMap.containsKey("server")) {
                eventModel.$server = eventMap.get("server");
                mLeverModel.$server = eventMap.get("server");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$server)) {
                    eventModel.$server = mLeverModel.$server;
                }
            }

            if (eventMap.containsKey("realserver")) {
                eventModel.$realserver = eventMap.get("realserver");
                mLeverModel.$realserver = eventMap.get("realserver");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$realserver)) {
                    eventModel.$realserver = mLeverModel.$realserver;
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, eventId + " event call exception");
            return -1;
        }

        return 0;
    }

    //发送创建角色事件
    public void sendCreateRoleEvent(Map<String, String> eventMap) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }
        AnalyticsEventCreateRoleModel eventModel = new AnalyticsEventCreateRoleModel();
        // refreshCreateRole already catches its own exceptions; this outer catch also covers
        // sendEvent.
        try {
            if (refreshCreateRole(eventModel, eventMap, "103") == -1) {
                return;
            }
            sendEvent(eventModel, "core");
        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, "create role event call exception");
        }
    }

    /**
     * Adds levels on top of the role fields. user_lev is required. A missing vip_lev falls back to
     * the cache, then to "0", and that default is not written to the cache.
     */
    private int refreshUserData(AnalyticsEventUserModel eventModel, Map<String, String> eventMap, String eventId) {
        try {

            if (refreshCreateRole(eventModel, eventMap, eventId) == -1) {
                return -1;
            }

            if (eventMap.containsKey("user_lev")) {
                eventModel.$user_lev = eventMap.get("user_lev");
                // The cached level is what sendLeverUpEvent later reads as the previous level.
                mLeverModel.$user_lev = eventModel.$user_lev;
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$user_lev)) {
                    eventModel.$user_lev = mLeverModel.$user_lev;
                } else {
                    return -1;
                }
            }

            if (eventMap.containsKey("vip_lev")) {
                eventModel.$vip_lev = eventMap.get("vip_lev");
                mLeverModel.$vip_lev = eventMap.get("vip_lev");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$vip_lev)) {
                    eventModel.$vip_lev = mLeverModel.$vip_lev;
                } else {
                    // The default "0" goes into the event only, so a later event can still supply
                    // the real VIP level.
                    eventModel.$vip_lev = "0";
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, eventId + " event need user_lev lose");
            return -1;
        }

        return 0;
    }

    //上报游戏中角色登陆事件
    public void sendGameLoginEvent(Map<String, String> eventMap) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }

        // The cache-full check runs first, then an empty or null map is rejected with a log line.
        if (eventMap == null || eventMap.isEmpty()) {
            AnalyticsUtils.showDLog(true, "event map is null");
            return;
        }

        AnalyticsEventGameLoginModel eventModel = new AnalyticsEventGameLoginModel();
        try {
            // Event id "104" requires the user, role and level fields.
            if (refreshUserData(eventModel, eventMap, "104") == -1) {
                return;
            }

            // zhanli and the three gold fields default to "0" and are never cached.
            if (eventMap.containsKey("zhanli")) {
                eventModel.$zhanli = eventMap.get("zhanli");
            } else {
                eventModel.$zhanli = "0";
            }

            if (eventMap.containsKey("gold1")) {
                eventModel.$gold1 = eventMap.get("gold1");
            } else {
                eventModel.$gold1 = "0";
            }

            if (eventMap.containsKey("gold2")) {
                eventModel.$gold2 = eventMap.get("gold2");
            } else {
                eventModel.$gold2 = "0";
            }

            if (eventMap.containsKey("gold3")) {
                eventModel.$gold3 = eventMap.get("gold3");
            } else {
                eventModel.$gold3 = "0";
            }

            // club_id is the only field of this event that is also cached, with "0" when neither
            // the map nor the cache has it.
            if (eventMap.containsKey("club_id")) {
                eventModel.$club_id = eventMap.get("club_id");
                mLeverModel.$club_id = eventMap.get("club_id");
            } else {
                if (!TextUtils.isEmpty(mLeverModel.$club_id)) {
                    eventModel.$club_id = mLeverModel.$club_id;
                } else {
                    eventModel.$club_id = "0";
                }
            }

            sendEvent(eventModel, "core");

        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, "game login event call exception");
        }
    }

    /**
     * Last known player and role values, shared by all senders. A map value overwrites the cached
     * one, so each field holds the most recent value given. It is a field initializer, so it
     * exists before any method runs, even though it is declared here.
     */
    public AnalyticsKeepModel mLeverModel = new AnalyticsKeepModel();

    //上报升级事件
    public void sendLeverUpEvent(Map<String, String> eventMap) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }
        AnalyticsEventLeverUpModel eventModel = new AnalyticsEventLeverUpModel();

        try {
            // The previous levels are read before refreshUserData replaces them. Example: cached
            // user_lev "9" and map user_lev "10" give $pre_lev "9" and $user_lev "10".
            if (!TextUtils.isEmpty(mLeverModel.$user_lev)) {
                eventModel.$pre_lev = mLeverModel.$user_lev;
            } else {
                eventModel.$pre_lev = "";
            }
            if (!TextUtils.isEmpty(mLeverModel.$vip_lev)) {
                eventModel.$pre_vip_lev = mLeverModel.$vip_lev;
            } else {
                eventModel.$pre_vip_lev = "";
            }

            // Event id "105"; this call also caches the new levels.
            if (refreshUserData(eventModel, eventMap, "105") == -1) {
                return;
            }

            if (eventMap.containsKey("zhanli")) {
                eventModel.$zhanli = eventMap.get("zhanli");
            } else {
                eventModel.$zhanli = "0";
            }

            sendEvent(eventModel, "core");

        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, "lever up event call exception");
        }
    }

    //上报付费事件
    public void sendPayEvent(Map<String, String> eventMap) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }
        AnalyticsEventPayModel eventModel = new AnalyticsEventPayModel();

        try {
            // Event id "106"; note that refreshUserData updates the cache and uses up a log_id
            // number before the pay-specific checks below can still reject the event.
            if (refreshUserData(eventModel, eventMap, "106") == -1) {
                return;
            }

            // amount, order_id, recharge_channel, currency and is_success are required; each
            // missing one logs and drops the event.
            if (eventMap.containsKey("amount")) {
                eventModel.$amount = eventMap.get("amount");
            } else {
                AnalyticsUtils.showDLog(true, "106 event need amount lose");
                return;
            }

            if (eventMap.containsKey("gold")) {
                eventModel.$gold = eventMap.get("gold");
            } else {
                eventModel.$gold = "0";
            }

            if (eventMap.containsKey("order_id")) {
                eventModel.$order_id = eventMap.get("order_id");
            } else {
                AnalyticsUtils.showDLog(true, "106 event need order_id lose");
                return;
            }

            if (eventMap.containsKey("recharge_channel")) {
                eventModel.$recharge_channel = eventMap.get("recharge_channel");
            } else {
                AnalyticsUtils.showDLog(true, "106 event need recharge_channel lose");
                return;
            }

            if (eventMap.containsKey("currency")) {
                eventModel.$currency = eventMap.get("currency");
            } else {
                AnalyticsUtils.showDLog(true, "106 event need currency lose");
                return;
            }

            if (eventMap.containsKey("product_name")) {
                eventModel.$product_name = eventMap.get("product_name");
            } else {
                eventModel.$product_name = "0";
            }

            if (eventMap.containsKey("product_ID")) {
                eventModel.$product_ID = eventMap.get("product_ID");
            } else {
                eventModel.$product_ID = "0";
            }

            if (eventMap.containsKey("sku")) {
                eventModel.$sku = eventMap.get("sku");
            } else {
                eventModel.$sku = "0";
            }

            if (eventMap.containsKey("is_success")) {
                eventModel.$is_success = eventMap.get("is_success");
            } else {
                AnalyticsUtils.showDLog(true, "106 event need is_success lose");
                return;
            }

            if (eventMap.containsKey("status")) {
                eventModel.$status = eventMap.get("status");
            } else {
                eventModel.$status = "0";
            }

            if (eventMap.containsKey("app_order_id")) {
                eventModel.$app_order_id = eventMap.get("app_order_id");
            } else {
                eventModel.$app_order_id = "0";
            }

            if (eventMap.containsKey("pay_currency")) {
                eventModel.$pay_currency = eventMap.get("pay_currency");
            } else {
                eventModel.$pay_currency = "0";
            }

            if (eventMap.containsKey("pay_amount")) {
                eventModel.$pay_amount = eventMap.get("pay_amount");
            } else {
                eventModel.$pay_amount = "0";
            }

            // The step, order and account extras default to "", while the product and payment
            // extras default to "0".
            if (eventMap.containsKey("step_id")) {
                eventModel.$step_id = eventMap.get("step_id");
            } else {
                eventModel.$step_id = "";
            }

            if (eventMap.containsKey("step_name")) {
                eventModel.$step_name = eventMap.get("step_name");
            } else {
                eventModel.$step_name = "";
            }

            if (eventMap.containsKey("fenletix_order_id")) {
                eventModel.$fenletix_order_id = eventMap.get("fenletix_order_id");
            } else {
                eventModel.$fenletix_order_id = "";
            }

            if (eventMap.containsKey("sdk_account")) {
                eventModel.$sdk_account = eventMap.get("sdk_account");
            } else {
                eventModel.$sdk_account = "";
            }

            if (eventMap.containsKey("sdk_extend")) {
                eventModel.$sdk_extend = eventMap.get("sdk_extend");
            } else {
                eventModel.$sdk_extend = "";
            }

            sendEvent(eventModel, "core");
        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, "106 event need call exception");
        }
    }

    //发送步骤事件
    public void sendPreEvent(Map<String, String> eventMap) {
        // Event id "107" for steps.
        sendStepAndNameEvent(eventMap, "107");
    }

    /**
     * Requires step_id and step_name. The user and role fields prefer the cache over the map, the
     * opposite of the other senders, and default to "0". This sender never writes the cache.
     * Example: cached user_id "u1" and map user_id "u2" give "u1".
     */
    private void sendStepAndNameEvent(Map<String, String> eventMap, String eventId) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }

        AnalyticsEventPreModel eventModel = new AnalyticsEventPreModel();

        try {
            eventModel.$event_id = eventId;
            eventModel.$start_time = "" + System.currentTimeMillis();
            //log_id生成方式
            eventModel.$log_id = mAppId + "_" + mDeviceId + "_" + mKernBootTime + "_" + getAutoIncreaseId();

            // keySet().contains works the same as containsKey here.
            if (eventMap.keySet().contains("step_id")) {
                eventModel.$step_id = eventMap.get("step_id");
            } else {
                AnalyticsUtils.showDLog(true, eventId + " event need step_id lose");
                return;
            }

            if (eventMap.keySet().contains("step_name")) {
                eventModel.$step_name = eventMap.get("step_name");
            } else {
                AnalyticsUtils.showDLog(true, eventId + " event need step_name lose");
                return;
            }

            // The map value counts only when the cache is empty for this field.
            if (!TextUtils.isEmpty(mLeverModel.$user_id)) {
                eventModel.$user_id = mLeverModel.$user_id;
            } else {
                if (eventMap.containsKey("user_id")) {
                    eventModel.$user_id = eventMap.get("user_id");
                } else {
                    eventModel.$user_id = "0";
                }
            }

            if (!TextUtils.isEmpty(mLeverModel.$platform_id)) {
                eventModel.$platform_id = mLeverModel.$platform_id;
            } else {
                if (eventMap.containsKey("platform_uid")) {
                    eventModel.$platform_id = eventMap.get("platform_uid");
                } else {
                    eventModel.$platform_id = "0";
                }
            }

            if (!TextUtils.isEmpty(mLeverModel.$user_type)) {
                eventModel.$user_type = mLeverModel.$user_type;
            } else {
                if (eventMap.containsKey("user_type")) {
                    eventModel.$user_type = eventMap.get("user_type");
                } else {
                    eventModel.$user_type = "0";
                }
            }

            if (!TextUtils.isEmpty(mLeverModel.$role_id)) {
                eventModel.$role_id = mLeverModel.$role_id;
            } else {
                if (eventMap.containsKey("role_id")) {
                    eventModel.$role_id = eventMap.get("role_id");
                } else {
                    eventModel.$role_id = "0";
                }
            }

            if (!TextUtils.isEmpty(mLeverModel.$role_name)) {
                eventModel.$role_name = mLeverModel.$role_name;
            } else {
                if (eventMap.containsKey("role_name")) {
                    eventModel.$role_name = eventMap.get("role_name");
                } else {
                    eventModel.$role_name = "0";
                }
            }

            sendEvent(eventModel, "core");
        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, eventId + " event need call exception");
        }
    }

    //发送新手引导事件
    public void sendNoviceGuideEvent(Map<String, String> eventMap) {
        // Event id "108" for the novice guide; same rules as steps.
        sendStepAndNameEvent(eventMap, "108");
    }

    //自定义事件
    public void sendCustomEvent(Map<String, String> eventMap) {
        if (AnalyticsCollection.isCacheFull()) {
            return;
        }

        AnalyticsEventCustomModel eventModel = new AnalyticsEventCustomModel();
        try {
            // event_id comes from the map and becomes this event's id, and the user, role and
            // level fields are still required.
            if (!eventMap.containsKey("event_id")) {
                AnalyticsUtils.showDLog(true, "custom event eventId lose");
                return;
            }
            if (refreshUserData(eventModel, eventMap, eventMap.get("event_id")) == -1) {
                return;
            }

            if (eventMap.containsKey("event_name")) {
                eventModel.$event_name = eventMap.get("event_name");
            } else {
                eventModel.$event_name = "";
            }

            // The input key is "parameters", but it fills $params, with "0" as the default.
            if (eventMap.containsKey("parameters")) {
                eventModel.$params = eventMap.get("parameters");
            } else {
                eventModel.$params = "0";
            }

            // The size check serializes the whole input map, not the event model. A too-large
            // event is dropped after its log_id number was used and the cache was updated.
            Map<String, Object> customMap = new HashMap<>();
            customMap.putAll(eventMap);
            String json = new JSONObject(customMap).toString();

            if (AnalyticsUtils.isTooLarge(json)) {
                return;
            }

            // Custom events go on the non-core path.
            sendEvent(eventModel, "no_core");
        } catch (Exception e) {
            AnalyticsUtils.showDLog(true, "custom event need para lose");
        }
    }

    /**
     * Only AnalyticsCollection is released; this object's fields, mActivity included, stay set, so
     * a later init call returns at its guard.
     */
    public void release() {
        AnalyticsCollection.release();
    }

}
