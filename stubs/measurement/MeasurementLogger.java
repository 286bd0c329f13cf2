// Stand-in for the measurement SDK's logger: one LogChannel per level and origin (server, viewer,
// local); warning is the same channel as warningLog.
package measurement;

import android.util.Log;

public class MeasurementLogger {
    public final LogChannel verboseLog;
    public final LogChannel errorLog;
    public final LogChannel serverErrorLog;
    public final LogChannel viewerErrorLog;
    public final LogChannel warningLog;
    public final LogChannel serverWarningLog;
    public final LogChannel viewerWarningLog;
    public final LogChannel debugLog;
    public final LogChannel infoLog;
    public final LogChannel warning;

    public MeasurementLogger(String tag) {
        verboseLog = new LogChannel(tag, Log.VERBOSE);
        errorLog = new LogChannel(tag, Log.ERROR);
        serverErrorLog = new LogChannel(tag, Log.ERROR);
        viewerErrorLog = new LogChannel(tag, Log.ERROR);
        warningLog = new LogChannel(tag, Log.WARN);
        serverWarningLog = new LogChannel(tag, Log.WARN);
        viewerWarningLog = new LogChannel(tag, Log.WARN);
        debugLog = new LogChannel(tag, Log.DEBUG);
        infoLog = new LogChannel(tag, Log.INFO);
        warning = warningLog;
    }
}
