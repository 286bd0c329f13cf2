// Stand-in for the measurement SDK's runtime; log() hands out its logger once one is set.
package measurement;

public class MeasurementRuntime {
    public final MeasurementLogger logger;

    public MeasurementRuntime(MeasurementLogger logger) {
        this.logger = logger;
    }

    public MeasurementLogger log() {
        checkInitialized(logger);
        return logger;
    }

    // Throws IllegalStateException when the logger was never created.
    public static void checkInitialized(MeasurementLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
