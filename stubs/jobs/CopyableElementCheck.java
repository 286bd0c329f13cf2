// Stand-in for the coroutine library's hasCopyableElements fold step: true once any element is a
// CopyableElement.
package jobs;

import coroutines.ContextElement;
import coroutines.CopyableElement;
import functions.FoldFunction;

public final class CopyableElementCheck implements FoldFunction {
    public static final CopyableElementCheck INSTANCE = new CopyableElementCheck();

    private CopyableElementCheck() {
    }

    @Override
    public Object apply(Object accumulated, ContextElement element) {
        return (Boolean) accumulated || element instanceof CopyableElement;
    }
}
