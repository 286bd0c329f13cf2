// Stand-in for the context a coroutine scope is made from (CoroutineScope(context)); every context
// of the coroutines package is one.
package jobs;

import coroutines.ExecutionContext;

public interface ScopeContext extends ExecutionContext {
}
