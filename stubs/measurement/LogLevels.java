// Stand-in for the measurement SDK's switch map of log levels: ordinals[level - 1] for the 1-based
// levels verbose, debug, info, warning, error gives 1 verbose, 2 error, 3 warning, 4 debug, 5 info.
package measurement;

public final class LogLevels {
    public static final int[] ordinals = {1, 4, 5, 3, 2};

    private LogLevels() {
    }
}
