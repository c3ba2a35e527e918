/*
 * Stand-in for the phone's JSR-256 sensor API (no registry serves it): only the members this
 * program calls. The one sensor is the accelerometer in Accelerometer.java.
 */
package javax.microedition.sensor;

public final class SensorManager {
    private SensorManager() {
    }

    /**
     * The sensors of that quantity and context type; null matches any.
     */
    public static SensorInfo[] findSensors(String quantity, String contextType) {
        SensorInfo sensor = Accelerometer.DEVICE;
        if ((quantity == null || quantity.equals("acceleration"))
                && (contextType == null || contextType.equals("user"))) {
            return new SensorInfo[] {sensor};
        }
        return new SensorInfo[0];
    }
}
