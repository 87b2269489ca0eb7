/*
 * Thread-safe map from sensor type to its last reading string, written by MultipleSensorInfoGetter
 * from sensor callbacks and read through one getter per sensor type.
 */
package com.fenletix.core.util.env.sensors;

import android.hardware.Sensor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last reading of each sensor type, as its values joined by ",". A sensor that gave no
 * reading reads as "".
 */
public class SensorDataManager {
    private final Map<Integer, String> readings = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static final SensorDataManager INSTANCE = new SensorDataManager();
    }

    public static SensorDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Package-private, so only code in this package writes readings; a newer reading of a type
     * replaces the older one.
     */
    void setReading(int sensorType, String value) {
        readings.put(sensorType, value);
    }

    private String getReading(int sensorType) {
        String value = readings.get(sensorType);
        // Empty rather than null, so callers need no null check; a sensor that is absent or has
        // not yet reported gives "".
        return value == null ? "" : value;
    }

    /**
     * Each getter below maps one fixed sensor type to its reading.
     */
    public String getGravity_sensor() {
        return getReading(Sensor.TYPE_GRAVITY);
    }

    public String getAcceleration_sensor() {
        return getReading(Sensor.TYPE_ACCELEROMETER);
    }

    public String getGyroscope_sensor() {
        return getReading(Sensor.TYPE_GYROSCOPE);
    }

    public String getLight_sensor() {
        return getReading(Sensor.TYPE_LIGHT);
    }

    public String getMagnetic_sensor() {
        return getReading(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public String getDistance_sensor() {
        return getReading(Sensor.TYPE_PROXIMITY);
    }

    public String getLinear_acceleration_sensor() {
        return getReading(Sensor.TYPE_LINEAR_ACCELERATION);
    }

    public String getRotation_vector_sensor() {
        return getReading(Sensor.TYPE_ROTATION_VECTOR);
    }

    public String getTemperature_sens() {
        return getReading(Sensor.TYPE_AMBIENT_TEMPERATURE);
    }
}
