/*
 * Stand-in for the phone's accelerometer, a device: one "acceleration" sensor of context "user"
 * with three int channels for x, y and z. lib.Connector opens it by its URL, and send hands a
 * reading to the attached listener as one Data batch, the way the phone would.
 */
package javax.microedition.sensor;

import javax.microedition.io.ConnectionNotFoundException;

public final class Accelerometer implements SensorInfo, SensorConnection {
    public static final Accelerometer DEVICE = new Accelerometer();

    private static final String URL = "sensor:acceleration;contextType=user;model=stand-in";

    private final ChannelInfo[] channels = {new Axis("axis_x"), new Axis("axis_y"), new Axis("axis_z")};
    public DataListener listener;

    private Accelerometer() {
    }

    public static SensorConnection open(String url) throws ConnectionNotFoundException {
        if (!url.equals(URL)) {
            throw new ConnectionNotFoundException(url);
        }
        return DEVICE;
    }

    public String getUrl() {
        return URL;
    }

    public ChannelInfo[] getChannelInfos() {
        return channels;
    }

    public void setDataListener(DataListener listener, int bufferSize) {
        this.listener = listener;
    }

    public void close() {
        listener = null;
    }

    /**
     * Sends one batch holding a value for each of the first values.length channels, in the order
     * x, y, z; a shorter batch leaves out the last axes.
     */
    public void send(int... values) {
        Data[] batch = new Data[values.length];
        for (int i = 0; i < values.length; i++) {
            batch[i] = new Reading(channels[i], values[i]);
        }
        listener.dataReceived(this, batch, false);
    }

    private static final class Axis implements ChannelInfo {
        private final String name;

        Axis(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getDataType() {
            return TYPE_INT;
        }
    }

    private static final class Reading implements Data {
        private final ChannelInfo channel;
        private final int value;

        Reading(ChannelInfo channel, int value) {
            this.channel = channel;
            this.value = value;
        }

        public ChannelInfo getChannelInfo() {
            return channel;
        }

        public int[] getIntValues() {
            return new int[] {value};
        }
    }
}
