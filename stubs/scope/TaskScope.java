// Stand-in for the coroutine library's CoroutineScope (ContextScope): holds the context that
// launched coroutines start from.
package scope;

import coroutines.ExecutionContext;

public final class TaskScope {
    public final ExecutionContext context;

    public TaskScope(ExecutionContext context) {
        this.context = context;
    }
}
