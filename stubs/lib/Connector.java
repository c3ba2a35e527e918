/*
 * Port layer: opens connections by URL. A "sensor:" URL opens the accelerometer stand-in; any
 * other URL hands on to MicroEmulator's MIDP Connector (HTTP and the rest).
 */
package lib;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.sensor.Accelerometer;

public final class Connector {
    private Connector() {
    }

    public static Connection open(String url) throws IOException {
        if (url.startsWith("sensor:")) {
            return Accelerometer.open(url);
        }
        return javax.microedition.io.Connector.open(url);
    }
}
