// Stand-in for the coroutine library's foldCopies fold step: rebuilds a context element by
// element. Kind 2 folds for a new coroutine, which gets copies of the CopyableElements; any other
// kind keeps them as they are.
package jobs;

import coroutines.ContextElement;
import coroutines.CopyableElement;
import coroutines.ExecutionContext;
import functions.FoldFunction;

public final class ContextFoldStep implements FoldFunction {
    public final int kind;

    public ContextFoldStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object accumulated, ContextElement element) {
        // The library's foldCopies also merges a copyable element with its counterpart in the
        // added context (mergeForChild); this stub does not.
        ContextElement added = kind == 2 && element instanceof CopyableElement ? ((CopyableElement) element).copyForChild() : element;
        return ((ExecutionContext) accumulated).combine(added);
    }
}
