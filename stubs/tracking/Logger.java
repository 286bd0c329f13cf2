// Stand-in for the measurement logger: error and warn channels that write through android.util.Log
// as "message: arg1, arg2".
package tracking;

import android.util.Log;

public final class Logger {
    public final Channel error;
    public final Channel warn;

    public Logger(String tag) {
        this.error = new Channel(tag, Log.ERROR);
        this.warn = new Channel(tag, Log.WARN);
    }

    public static LogArg arg(String value) {
        return new LogArg(value);
    }

    public static final class Channel {
        public final String tag;
        public final int priority;

        public Channel(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        public void logThrowable(Throwable th, String message) {
            Log.println(priority, tag, message + ": " + th + "\n" + Log.getStackTraceString(th));
        }

        public void logTwo(LogArg first, LogArg second, String message) {
            Log.println(priority, tag, message + ": " + first + ", " + second);
        }

        public void logThree(String message, LogArg first, LogArg second, LogArg third) {
            Log.println(priority, tag, message + ": " + first + ", " + second + ", " + third);
        }
    }
}
