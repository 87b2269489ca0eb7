/*
 * Registers a one-shot listener on the default sensor of each listed type that exists, stores the
 * first reading each one sends, and calls the callback once every found sensor has reported. A
 * shared atomic counter starts at the number of sensors and drops by one per reading; the listener
 * that brings it to zero fires the callback. With no sensor manager or none of the listed sensors
 * present, the callback runs at once.
 */
package com.fenletix.core.util.env.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.fenletix.core.util.env.utils.callback.AsynchronousCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads one value from each sensor the device has into SensorDataManager, then calls back once.
 */
public class MultipleSensorInfoGetter {
    private static final int[] TYPES = {Sensor.TYPE_GRAVITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_LIGHT, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PROXIMITY, Sensor.TYPE_LINEAR_ACCELERATION,
            Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_AMBIENT_TEMPERATURE};

    public static void initSensor(Context context, final AsynchronousCallback callback) {
        final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = new ArrayList<>();
        for (int type : TYPES) {
            // A null sensor manager is treated like a device with none of the sensors.
            Sensor sensor = manager == null ? null : manager.getDefaultSensor(type);
            if (sensor != null) {
                sensors.add(sensor);
            }
        }
        if (sensors.isEmpty()) {
            callback.onSuccess();
            return;
        }
        final AtomicInteger pending = new AtomicInteger(sensors.size());
        for (final Sensor sensor : sensors) {
            manager.registerListener(new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Unregistering on the first event stops further readings from this listener.
                    manager.unregisterListener(this);
                    StringBuilder value = new StringBuilder();
                    for (float v : event.values) {
                        // Joins the values with commas, e.g. values 0.1, 9.8 and 0.0 give
                        // "0.1,9.8,0.0".
                        value.append(value.length() > 0 ? "," : "").append(v);
                    }
                    SensorDataManager.getInstance().setReading(sensor.getType(), value.toString());
                    if (pending.decrementAndGet() == 0) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor s, int accuracy) {
                }
            }, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
