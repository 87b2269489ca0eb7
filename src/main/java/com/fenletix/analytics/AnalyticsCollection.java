/*
 * Buffers analytics events in a bounded in-memory queue, and a writer thread moves them into a
 * local database split into "core" and "no_core" rows. Two timers periodically run upload
 * runnables supplied by the caller. Helpers turn stored rows into a request map and delete rows by
 * session id once they are sent. The expected order of calls is init, then start, then addData as
 * events arrive, and finally release, which stops the writer and the timers. The queue and the
 * thread pool survive release, so items still queued are drained by the writer of the next start.
 */
package com.fenletix.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenletix.analytics.model.AnalyticsDBModel;
import com.fenletix.analytics.model.AnalyticsDataModel;
import com.fenletix.analytics.utils.AnalyticsUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class AnalyticsCollection {
    private static final String TAG = "AnalyticsSdk";
    private static boolean debug;
    private static boolean isInit;
    private static AnalyticsDataBase db;
    /**
     * Holds at most 1000 events (set in init), and only localRunnable takes from it.
     */
    private static ArrayBlockingQueue<AnalyticsDBModel> cache;
    private static ExecutorService addDataService;
    private static Timer noCoreTimer;
    private static Timer coreTimer;
    private static TimerTask remoteNoCoreTask;
    private static TimerTask remoteCoreTask;
    public static boolean isNoCoreRequestOver = true;
    public static boolean isCoreRequestOver = true;
    /**
     * Not read here; start resets it to 1.
     */
    public static int currentPosition = 1;
    private static Runnable remoteNoCoreRunnable;
    private static Runnable remoteCoreRunnable;
    /**
     * There is a single writer thread at a time; start and release interrupt the previous one.
     */
    private static Thread writer;

    /**
     * Runs once until release(), which resets isInit so that a later call sets up again.
     */
    public static void init(Context context) {
        if (isInit) {
            return;
        }
        isInit = true;

        // A database kept from earlier whose context is null is closed and reopened with the given
        // context, so later queries use a live context.
        if (db != null && db.getContext() == null && context != null) {
            db.close();
            db = AnalyticsDataBase.getInstance(context);
        }

        debug = AnalyticsManager.getInstance().getEvn();
        if (db == null) {
            db = AnalyticsDataBase.getInstance(context);
        }
        if (cache == null) {
            cache = new ArrayBlockingQueue<>(1000);
        }
        if (noCoreTimer == null) {
            noCoreTimer = new Timer();
        }
        if (addDataService == null) {
            addDataService = Executors.newFixedThreadPool(5);
        }
    }

    //读取缓存 写入数据库
    private static Runnable localRunnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    // Blocks until an event is queued, so the loop sleeps while the queue is empty
                    // rather than spinning.
                    AnalyticsDBModel value = cache.take();
                    // Read once, so that a release() on another thread can't clear it midway.
                    AnalyticsDataBase db = AnalyticsCollection.db;
                    if (db == null) {
                        return;
                    }
                    if (value == null) {
                        return;
                    }
                    // Once a type holds 100000 rows, which insert refuses to pass, its later items
                    // are dropped rather than put back again and again.
                    if (value.coreType.equals("core")) {
                        if (db.getAllCount("core") >= 100000) {
                            continue;
                        }
                    } else if (value.coreType.equals("no_core")) {
                        if (db.getAllCount("no_core") >= 100000) {
                            continue;
                        }
                    }

                    long row = db.insert(value);
                    if (row != -1) {
                        if (debug) {
                            Log.d(TAG, "add packable info to db success ");
                        }
                    } else {
                        // A failed insert goes back on the queue to be retried. If the queue is
                        // full, it is dropped: this thread alone drains the queue, so it can't wait.
                        cache.offer(value);
                    }
                } catch (InterruptedException e) {
                    if (debug) {
                        Log.e(TAG, "local runnable thread interrupted:" + e.getMessage());
                    }
                    // start() and release() interrupt the writer to end it.
                    return;
                }
            }

        }
    };

    /**
     * Each call ends the previous writer thread and starts a new one draining the queue.
     */
    public static void start(Runnable noCoreTask, Runnable coreTask) {
        // Besides resetting currentPosition, this installs the runnables before awakeRemoteTask2
        // schedules timer tasks that lock on and run them.
        currentPosition = 1;
        remoteNoCoreRunnable = noCoreTask;
        remoteCoreRunnable = coreTask;
        if (writer != null) {
            writer.interrupt();
        }
        writer = new Thread(localRunnable);
        writer.start();
        awakeRemoteTask2();
    }

    /**
     * Also true before init has created the queue, so that senders drop an event they cannot queue.
     */
    public static boolean isCacheFull() {
        if (cache == null || cache.remainingCapacity() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs init to have created the queue. put blocks while the queue holds 1000 items. If the
     * thread is interrupted, the event is only logged and not queued, yet its sessionId is still
     * returned.
     */
    public static String addData(final AnalyticsDBModel obj) {
        try {
            cache.put(obj);
            AnalyticsUtils.showDLog("cache 大小是:" + cache.size());
        } catch (InterruptedException e) {
            AnalyticsUtils.showDLog(e.toString());
        }
        return obj.sessionId;
    }

    public static List<AnalyticsDBModel> getDBEventDataWithCoreType(String coreType){
       // db is not null-checked, so this must run after init and before release.
       return db.selectWithCoreType(coreType);
    }

    public static Map<String,Object> packSendServerModel(List<AnalyticsDBModel> collist,String destUrl) {
        // The flag becomes "1" as soon as any event carries an $event_id other than "199". For
        // example, ids 199 and 5 give "1", while only 199s give "0". An empty list returns the
        // flag alone, with no destUrl key.
        Map<String, Object> requestMap = new HashMap();
        requestMap.put("isAllResultEvent","0");
        if (collist.isEmpty()) {
            return requestMap;
        }
        JSONArray array = new JSONArray();
        for (AnalyticsDBModel model : collist) {
            JSONObject jsonObject = JSON.parseObject(model.event);
            // A row whose JSON has no event_info key is left out of the array entirely.
            if (jsonObject.containsKey("event_info")) {
                JSONObject event_info = JSON.parseObject(jsonObject.getJSONObject("event_info").toJSONString());
                if (event_info.containsKey("$event_id")){
                    String $event_id = event_info.getString("$event_id");
                    if (!$event_id.equals("199")){
                        requestMap.put("isAllResultEvent","1");
                    }
                }
                Map<String, Object> stringObjectMap = covertDbModelToReportString(model.event, null);
                if (!stringObjectMap.isEmpty()) {
                    array.add(stringObjectMap);
                } else {
                    continue;
                }
            }
        }
        // The packed events are stored under the key named by destUrl.
        requestMap.put(destUrl, array);
        return requestMap;
    }

    public static Map<String, Object> covertDbModelToReportString(String eventStr, AnalyticsDataModel dataModel) {
        Map<String, Object> map = new HashMap<>();
        // When eventStr is non-empty, the model is rebuilt from it and the passed dataModel is
        // ignored. The passed model is used only when eventStr is empty.
        if (!TextUtils.isEmpty(eventStr)) {
            dataModel = convertOldModelToNew(eventStr);
            if (dataModel == null) {
                return map;
            }
        }

        if (TextUtils.isEmpty(eventStr) && dataModel == null) {
            return map;
        }
        Map baseMap = JSON.parseObject(JSON.toJSONString(dataModel.base_info), Map.class);
        Map extraMap = JSON.parseObject(JSON.toJSONString(dataModel.extra_info), Map.class);
        Map eventmap = JSON.parseObject(JSON.toJSONString(dataModel.event_info), Map.class);
        // Later putAll calls overwrite earlier keys, so event_info wins over extra_info, which
        // wins over base_info. For example, a key "k" present in both base and event takes the
        // event value.
        map.putAll(baseMap);
        map.putAll(extraMap);
        map.putAll(eventmap);
        return map;
    }

    private static AnalyticsDataModel convertOldModelToNew(String eventStr) {
        AnalyticsDataModel dataModel = null;
        try {
            // The direct parse handles rows whose event_info is a nested object.
            dataModel = JSON.parseObject(eventStr, AnalyticsDataModel.class);
            return dataModel;
        } catch (Exception e) {
            try {
                // Fallback for rows whose event_info was stored as a JSON string. For example,
                // {"event_info":"{\"a\":1}"} is rewritten to {"event_info":{"a":1}} and parsed
                // again. The method returns null if there is no event_info or if the fallback
                // parse also fails.
                org.json.JSONObject eventJson = new org.json.JSONObject(eventStr);
                if (eventJson.has("event_info")) {
                    String event_info = eventJson.getString("event_info");
                    eventJson.put("event_info", new org.json.JSONObject(event_info));
                    dataModel = JSON.parseObject(eventJson.toString(), AnalyticsDataModel.class);
                }
            } catch (JSONException ex) {
            }
        }
        return dataModel;
    }

    public static List<String> getDeleteDataSession(List<AnalyticsDBModel> collist,String coreType) {
        // Keeps, in input order, the session ids of rows whose coreType matches exactly.
        List<String> sessions = new ArrayList<>();
        for (AnalyticsDBModel model : collist) {
            if(model.coreType.equals(coreType)){
                sessions.add(model.sessionId);
            }
        }
        return sessions;
    }

    //根据sessionid删除
    public static void deleteDBEventData(String sessionId,String coreType) {
        // No-op after release, when db is null, and on an empty id.
        if (db == null || TextUtils.isEmpty(sessionId)) {
            return;
        }
        db.delete(sessionId,coreType);
    }

    public static void deleteDBEventData(List<String> sessionIds,String coreType) {
        if (db == null || sessionIds.isEmpty()) {
            return;
        }
        db.delete(sessionIds,coreType);
    }

    public static int getAllCountInDB(String coreType) {
       return db.getAllCount(coreType);
    }

    public static void cancelRemoteNoCoreTask() {
        AnalyticsUtils.showDLog("countDownTimer cancelRemoteTask");
        // The task is cancelled, then the timer. A cancelled Timer cannot schedule again, so the
        // awake methods always build a new one.
        if (remoteNoCoreTask != null) {
            remoteNoCoreTask.cancel();
            remoteNoCoreTask = null;
        }
        if (noCoreTimer != null) {
            noCoreTimer.cancel();
            noCoreTimer.purge();
            noCoreTimer = null;
        }
    }

    public static void cancelRemoteCoreTask() {
        AnalyticsUtils.showDLog("countDownTimer cancelRemoteTask");
        if (remoteCoreTask != null) {
            remoteCoreTask.cancel();
            remoteCoreTask = null;
        }
        if (coreTimer != null) {
            coreTimer.cancel();
            coreTimer.purge();
            coreTimer = null;
        }
    }

    //延迟唤醒network
    public static void awakeRemoteNoCoreTask() {
        cancelRemoteNoCoreTask();
        noCoreTimer = new Timer();
        remoteNoCoreTask = new TimerTask() {
            @Override
            public void run() {
            	// Locking on the shared runnable makes a run from this timer wait for any run
            	// already in progress from the no-core timer of awakeRemoteTask2, because both
            	// lock the same object.
            	synchronized (AnalyticsCollection.remoteNoCoreRunnable) {
            		AnalyticsUtils.showDLog("awakeRemoteTask.run");
            		AnalyticsCollection.remoteNoCoreRunnable.run();
				}
            }
        };
        // Both the first delay and the period, in milliseconds, come from AnalyticsManager's
        // getCurrentTime.
        noCoreTimer.schedule(remoteNoCoreTask, AnalyticsManager.getInstance().getCurrentTime(), AnalyticsManager.getInstance().getCurrentTime());
        if (debug) {
            Log.d(TAG, "schedule remote task");
        }
    }

    //延迟唤醒network
    public static void awakeRemoteCoreTask() {
        cancelRemoteCoreTask();
        coreTimer = new Timer();
        remoteCoreTask = new TimerTask() {
            @Override
            public void run() {
            	synchronized (AnalyticsCollection.remoteCoreRunnable) {
            		AnalyticsUtils.showDLog("awakeCoreRemoteTask.run");
            		AnalyticsCollection.remoteCoreRunnable.run();
				}
            }
        };
        // The first core upload runs after 5 seconds, and then every 5 seconds.
        coreTimer.schedule(remoteCoreTask, 5 * 1000, 5 * 1000);
        if (debug) {
            Log.d(TAG, "schedule remote task");
        }
    }

    public static void awakeRemoteTask2() {
        AnalyticsUtils.showDLog("awakeRemoteTask2.run");
        cancelRemoteNoCoreTask();
        cancelRemoteCoreTask();
        noCoreTimer = new Timer();
        coreTimer = new Timer();
        remoteNoCoreTask = new TimerTask() {
            @Override
            public void run() {
            	synchronized (AnalyticsCollection.remoteNoCoreRunnable) {
            		AnalyticsCollection.remoteNoCoreRunnable.run();	
				}
            }
        };
        remoteCoreTask = new TimerTask() {
            @Override
            public void run() {
            	synchronized (AnalyticsCollection.remoteCoreRunnable) {
            		AnalyticsCollection.remoteCoreRunnable.run();
				}
            }
        };
        // Both uploads first run 1 second after start. No-core then repeats every 15 seconds and
        // core every 5 seconds.
        noCoreTimer.schedule(remoteNoCoreTask, 1000, 15 * 1000);
        coreTimer.schedule(remoteCoreTask, 1000, 5 * 1000);
        if (debug) {
            Log.d(TAG, "schedule remote task");
        }
    }

    public static void release() {
        cancelRemoteNoCoreTask();
        cancelRemoteCoreTask();
        if(noCoreTimer!=null) {
        	noCoreTimer.cancel();
        	noCoreTimer.purge();
        }
        noCoreTimer = null;
        remoteNoCoreTask = null;
        remoteNoCoreRunnable = null;
        if(coreTimer!=null) {
        	coreTimer.cancel();
        	coreTimer.purge();
        }
        coreTimer = null;
        remoteCoreTask = null;
        remoteCoreRunnable = null;
        if (writer != null) {
            // Interrupting ends the writer through the InterruptedException thrown in take. Queued
            // events stay in the queue for the next writer.
            writer.interrupt();
            writer = null;
        }
        db = null;
        // Clearing isInit lets a later init run again and reopen the database.
        isInit = false;
    }
}
