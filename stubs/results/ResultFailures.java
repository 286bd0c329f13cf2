// Stand-in for the coroutine library's Result.failure: wraps the exception a continuation is
// resumed with.
package results;

public final class ResultFailures {

    private ResultFailures() {
    }

    public static Failure failure(Throwable exception) {
        return new Failure(exception);
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
