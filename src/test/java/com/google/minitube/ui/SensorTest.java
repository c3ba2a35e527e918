package com.google.minitube.ui;

import static org.junit.Assert.*;

import javax.microedition.sensor.Accelerometer;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import unnamed.Static;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SensorTest {
    static final Accelerometer D = Accelerometer.DEVICE;

    static boolean send(int... v) {
        D.send(v);
        return Sensor.isFlipped();
    }

    @Test
    public void a_loadingRegistersAndAttaches() {
        assertNull(D.listener);
        assertFalse(Sensor.isFlipped());
        assertTrue(new Static().ids.contains(17));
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

    @Test
    public void d_magnitudeIsTheIntegerRoot() {
        assertFalse(send(0, 0, 0));
        assertFalse(send(75, 66, 0));
        assertTrue(send(76, 65, 0));
        send(0, 1, 0);
        assertFalse(send(19000, 16250, 0));
        assertTrue(send(19000, 16249, 0));
    }

    @Test
    public void e_clearsAndCase17Reattaches() {
        send(10, 0, 0);
        send(0, 50, 50);
        Object old = D.listener;
        Sensor.clears();
        assertFalse(Sensor.isFlipped());
        assertThrows(NullPointerException.class, () -> send(1));
        new Static().cinitclones(17);
        assertNotSame(old, D.listener);
        assertTrue(send(10));
    }
}
