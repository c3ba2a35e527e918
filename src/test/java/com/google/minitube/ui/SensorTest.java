/*
 * Tests Sensor's flip detection by sending value batches to the device accelerometer and then
 * reading Sensor.isFlipped. Methods run in name order and share Sensor's static state, so each
 * test starts from where the previous one left off.
 */
package com.google.minitube.ui;

import static org.junit.Assert.*;

import javax.microedition.sensor.Accelerometer;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SensorTest {
    static final Accelerometer D = Accelerometer.DEVICE;

    static boolean send(int... v) {
        D.send(v);
        return Sensor.isFlipped();
    }

    @Test
    public void a_loadingAttachesTheListener() {
        // D has no listener until Sensor is first used. The isFlipped call loads Sensor, and from
        // then on it is D's listener.
        assertNull(D.listener);
        assertFalse(Sensor.isFlipped());
        assertTrue(D.listener instanceof Sensor);
    }

    @Test
    public void b_xOverThreeQuartersFlipsYUnflips() {
        assertTrue(send(-80, 60, 0));
        assertTrue(send(90, 10, 10));
        assertFalse(send(60, -80, 0));
    }

    @Test
    public void c_batchLackingAnAxisKeepsIt() {
        send(0, 0, 20);
        assertFalse(send(20, 10));
    }
}
