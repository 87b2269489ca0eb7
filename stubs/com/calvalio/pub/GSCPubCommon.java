/*
 * Stand-in for the Bilibili channel's game SDK (a sign-in and billing service that no registry
 * serves): only the members that this project calls, with plain behaviour that lets it run.
 */
package com.calvalio.pub;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bsgamesdk.android.callbacklistener.AccountCallBackListener;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.ExitCallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The channel's entry. One account, uid 10001, signs in; pay answers unpaid unless a test has
 * called setPaid(true). Every call that changes the channel's state is recorded in getCalls().
 */
public class GSCPubCommon {
    public static final String ACCOUNT_UID = "10001";
    private static final GSCPubCommon INSTANCE = new GSCPubCommon();
    private static Application application;

    private final List<String> calls = new ArrayList<>();
    private AccountCallBackListener accountListener;
    private boolean initialized;
    private boolean signedIn;
    private boolean paid;
    private boolean unreachable;

    public static GSCPubCommon getInstance() {
        return INSTANCE;
    }

    public static void applicationAttach(Application app) {
        application = app;
    }

    public void init(Context context, String merchantId, String appId, String serverId, String appKey,
                     InitCallbackListener initListener, ExitCallbackListener exitListener) {
        if (unreachable) {
            throw new IllegalStateException("channel servers unreachable");
        }
        initialized = application != null && appId != null && !appId.isEmpty();
        record("init:" + appId);
        if (initialized) {
            initListener.onSuccess();
        } else {
            initListener.onFailed();
        }
    }

    public void setAccountListener(AccountCallBackListener listener) {
        accountListener = listener;
    }

    public void appOnline(Context context) {
        record("appOnline");
    }

    public void appOffline(Context context) {
        record("appOffline");
    }

    public void appDestroy(Context context) {
        record("appDestroy");
    }

    public void startHeart(Context context) {
        record("startHeart");
    }

    public void stopHeart(Context context) {
        record("stopHeart");
    }

    public void login(CallbackListener listener) {
        if (!initialized) {
            listener.onFailed(new BSGameSdkError(-1, "sdk not initialized"));
            return;
        }
        signedIn = true;
        record("login:" + ACCOUNT_UID);
        Bundle data = new Bundle();
        data.putString("uid", ACCOUNT_UID);
        data.putString("username", "player" + ACCOUNT_UID);
        data.putString("access_token", UUID.randomUUID().toString());
        listener.onSuccess(data);
    }

    public void logout(CallbackListener listener) {
        if (!signedIn) {
            listener.onFailed(new BSGameSdkError(-2, "no account signed in"));
            return;
        }
        signedIn = false;
        record("logout");
        listener.onSuccess(new Bundle());
    }

    public void isRealNameAuth(CallbackListener listener) {
        if (unreachable) {
            listener.onFailed(new BSGameSdkError(-4, "channel servers unreachable"));
            return;
        }
        Bundle data = new Bundle();
        data.putBoolean("isRealNameAuth", signedIn);
        listener.onSuccess(data);
    }

    public void pay(long uid, String userName, String roleName, String serverId, int price, int gameMoney,
                    String orderId, String subject, String desc, String extension, String notifyUrl, String sign,
                    OrderCallbackListener listener) {
        record("pay:" + orderId + ":" + price + ":" + notifyUrl + ":" + sign);
        if (!signedIn) {
            listener.onError(orderId, new BSGameSdkError(-2, "no account signed in"));
        } else if (paid) {
            listener.onSuccess(orderId, "paid " + price);
        } else {
            listener.onFailed(orderId, new BSGameSdkError(-3, "unpaid"));
        }
    }

    public void notifyZone(String serverId, String serverName, String roleId, String roleName) {
        record("notifyZone:" + serverId + ":" + roleId + ":" + roleName);
    }

    public void createRole(String roleName, String roleId) {
        record("createRole:" + roleName + ":" + roleId);
    }

    public void exit(ExitCallbackListener listener) {
        record("exit");
        listener.onExit();
    }

    /**
     * For tests only: whether the next payments succeed.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * For tests only: whether the channel's servers can't be reached. Then init throws and the
     * real-name query fails, while sign-in keeps its local session.
     */
    public void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    /**
     * For tests only: the channel signs the account out, as when its session ends elsewhere.
     */
    public void invalidateAccount() {
        signedIn = false;
        if (accountListener != null) {
            accountListener.onAccountInvalid();
        }
    }

    public synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    private synchronized void record(String call) {
        calls.add(call);
    }
}
