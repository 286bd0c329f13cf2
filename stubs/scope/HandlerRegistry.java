// Stand-in for the coroutine library's list of service-loaded exception handlers; empty until
// handlers are added.
package scope;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jobs.ExceptionHandler;

public final class HandlerRegistry {
    public static final List<ExceptionHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private HandlerRegistry() {
    }
}
