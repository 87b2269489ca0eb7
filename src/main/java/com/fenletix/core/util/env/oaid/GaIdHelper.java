/*
 * Fetches the advertising id synchronously by binding to the advertising-id service and making one
 * raw binder call. The service connection hands the binder to the calling thread through a
 * one-slot queue, and the caller waits on it for up to five seconds. Once the bind succeeds, every
 * path unbinds and recycles both parcels in the finally block. Each failure surfaces as an
 * exception, so callers must catch it.
 */
package com.fenletix.core.util.env.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Asks the device's advertising-id service for the id. Where no such service answers, it throws.
 * Must not run on the main thread, as it waits for the service.
 */
public class GaIdHelper {
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String PACKAGE = "com.google.android.gms";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public static class AdInfo {
        private final String id;

        AdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        Intent intent = new Intent(ACTION).setPackage(PACKAGE);
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            throw new IllegalStateException("no advertising id service on this device");
        }
        // Capacity one: only the first connected binder is kept, and a later offer is dropped
        // rather than blocking the connection callback.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("advertising id service refused the binding");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Blocks this thread for at most five seconds; the connection callback is delivered on
            // the main thread, which is why the caller must not be on it.
            IBinder binder = binders.poll(5, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IllegalStateException("advertising id service did not answer");
            }
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote before the id, so a failed call never
            // yields an id read from an error reply.
            reply.readException();
            return new AdInfo(reply.readString());
        } finally {
            data.recycle();
            reply.recycle();
            context.unbindService(connection);
        }
    }
}
