/*
 * Reads the accelerometer to keep a shared flipped flag. Loading the class registers id 17 with
 * Static and runs cinitclone, which takes the first "acceleration" sensor of the "user" context,
 * stores its three channel names and attaches a new Sensor as data listener. Each dataReceived
 * batch updates the axis readings and may toggle flipped, which isFlipped reports. clears returns
 * every field to its initial value.
 */
package com.google.minitube.ui;

import java.io.IOException;

import javax.microedition.sensor.ChannelInfo;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

import lib.Connector;

import unnamed.MathUtil;
import unnamed.Static;

public class Sensor implements DataListener {

	private static int accelX;
	private static int accelY;
	private static int accelZ;
	private static String[] channelNames;
	private static boolean flipped;

	static {
		Static.regClass(17);
		cinitclone();
	}

	private Sensor() {
	}

	public static boolean isFlipped() {
		return flipped;
	}

    /**
     * Channels are matched against the names captured at setup, so an axis missing from a batch
     * keeps its previous reading. Only the first int value of each channel is used.
     */
    public void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost) {
		for (int i = 0; i < data.length; i++) {
			String name = data[i].getChannelInfo().getName();
			if (name.equals(channelNames[0]))
				accelX = data[i].getIntValues()[0];
			else if (name.equals(channelNames[1]))
				accelY = data[i].getIntValues()[0];
			else if (name.equals(channelNames[2]))
				accelZ = data[i].getIntValues()[0];
		}
		int sumOfSquares = (accelX * accelX + accelY * accelY + accelZ * accelZ);
		int magnitude = MathUtil.sqrt(sumOfSquares, 1, (sumOfSquares >> 1));
		// Switch state once the watched axis carries more than 75% of the total acceleration
		if (flipped) {
			// Entering the flipped state is tested on X, but leaving it is tested on Y, so the
			// flag changes only when the dominant axis changes. For example, with a magnitude of
			// 100, an accelX of 80 gives 80 percent and sets flipped. The flag then stays set
			// until abs(accelY) gives more than 75 percent.
			int percent = (Math.abs(accelY) * 100) / magnitude;
			if (percent > 75)
				flipped = false;
		} else {
			int percent = (Math.abs(accelX) * 100) / magnitude;
			if (percent > 75){
				flipped = true;
				return;
			}
		}
	}

    public static void cinitclone() {
		Sensor.channelNames = new String[3];
		SensorInfo[] infos = SensorManager.findSensors("acceleration", "user");
		if (infos != null && infos.length != 0) {
			String url = infos[0].getUrl();
			ChannelInfo[] channelInfos = infos[0].getChannelInfos();
			// dataReceived maps channelNames 0, 1 and 2 to X, Y and Z, so exactly three channels
			// are required. Every failure throws RuntimeException, which from the static
			// initializer aborts class initialization.
			if (channelInfos.length == 3) {
				for (int i = 0; i < channelInfos.length; i++){
					Sensor.channelNames[i] = channelInfos[i].getName();
					if (channelInfos[i].getDataType() != ChannelInfo.TYPE_INT) {
						throw new RuntimeException("Sensor initialization failed");
					}
				}
				try{
					SensorConnection connection = (SensorConnection)Connector.open(url);
					connection.setDataListener(new Sensor(), 3);
				}catch (IOException e){
					e.printStackTrace();
					throw new RuntimeException("Sensor initialization failed");
				}
			} else {
				throw new RuntimeException("Sensor initialization failed");
			}
		} else {
			throw new RuntimeException("Sensor initialization failed");
		}
    }

    public static void clears(){
		accelX = 0;
		accelY = 0;
		accelZ = 0;
		Sensor.channelNames = null;
		flipped = false;
	}
}
