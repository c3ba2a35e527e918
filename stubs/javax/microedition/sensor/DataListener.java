/*
 * Stand-in for the phone's JSR-256 sensor API (no registry serves it): only the members this
 * program calls. The one sensor is the accelerometer in Accelerometer.java.
 */
package javax.microedition.sensor;

public interface DataListener {
    void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
