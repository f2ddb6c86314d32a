/*
 * Relays heading changes from the device orientation sensor to one listener. start registers at
 * normal rate only when the device has that sensor, stop unregisters, and onSensorChanged forwards
 * values[0] only when it differs by more than 2 from the last value forwarded.
 */
package com.alretia.tantan.iov.app.bmap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ZoomSensorManager implements SensorEventListener {
    private float[] orientValues = new float[3];
    private float lastX;
    private float currX;
    private Sensor oSensor;
    private SensorManager sensorManager;

    public ZoomSensorManager(Context context){
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        this.oSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start(){
        if(this.oSensor != null)
            sensorManager.registerListener(this,this.oSensor,SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop(){
        sensorManager.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        this.orientValues = event.values;
        currX = this.orientValues[0];
        // With lastX 10, a reading of 11.5 is dropped and 12.5 is passed on and becomes the new
        // lastX; lastX starts at 0 and does not change while no listener is set.
        if(this.onOrientationListener != null&& Math.abs(currX-lastX) > 2){
            this.onOrientationListener.onOrientationChanged(currX);
            lastX = currX;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private OnOrientationListener onOrientationListener;
    public interface OnOrientationListener{
        void onOrientationChanged(float x);
    }
    public void setOnOrientationListener(OnOrientationListener onOrientationListener){
        this.onOrientationListener = onOrientationListener;
    }

}
