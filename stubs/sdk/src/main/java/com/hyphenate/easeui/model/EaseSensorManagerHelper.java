// Stand-in for EaseUI's com.hyphenate.easeui.model.EaseSensorManagerHelper.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

/** While registered, sound goes to the earpiece when the phone is held to the ear and to the speaker otherwise. */
public class EaseSensorManagerHelper implements SensorEventListener {
    private static EaseSensorManagerHelper instance;
    private final SensorManager sensorManager;
    private final AudioManager audioManager;

    private EaseSensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized EaseSensorManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EaseSensorManagerHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void registerEventListener() {
        Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity != null) {
            sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterEventListener() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean near = event.values[0] < event.sensor.getMaximumRange();
        audioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
