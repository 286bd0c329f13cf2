// Stand-in for one channel of the measurement SDK's logger: writes a message, followed by its
// arguments, to android.util.Log with the channel's tag and priority.
package measurement;

import android.util.Log;

public class LogChannel {
    public final String tag;
    public final int priority;

    public LogChannel(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    public void log(Object arg, String message) {
        logWithArg(arg, message);
    }

    public void logWithArg(Object arg, String message) {
        Log.println(priority, tag, message + ": " + arg);
    }

    public void logWithArgs(Object arg1, Object arg2, String message) {
        Log.println(priority, tag, message + ": " + arg1 + ", " + arg2);
    }

    public void logFormatted(String message, Object arg1, Object arg2, Object arg3) {
        Log.println(priority, tag, message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
