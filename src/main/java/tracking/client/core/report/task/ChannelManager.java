/*
 * Holds one channel string for the process; getChannel returns "" until setChannel runs, then the
 * last value set, null included.
 */
package tracking.client.core.report.task;

/**
 * The distribution channel named in the reports.
 */
public class ChannelManager {

    private static final ChannelManager instance = new ChannelManager();

    private String channel = "";

    public static ChannelManager getInstance() {
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
