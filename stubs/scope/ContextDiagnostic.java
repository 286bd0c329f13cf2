// Stand-in for the coroutine library's DiagnosticCoroutineContextException: names the context of
// an uncaught coroutine exception, to which it is added as suppressed.
package scope;

import coroutines.ExecutionContext;

public final class ContextDiagnostic extends RuntimeException {
    public final transient ExecutionContext context;

    public ContextDiagnostic(ExecutionContext context) {
        super(String.valueOf(context));
        this.context = context;
    }

    // Its stack trace says nothing: only the context matters
    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
