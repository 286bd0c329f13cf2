// Stand-in for the coroutine library's CombinedContext: a context of two or more elements, kept as
// a left context plus its newest element.
package coroutines;

import app.mellelia.util.ArticleUtils;
import functions.FoldFunction;
import jobs.ScopeContext;

/**
 * This class has no equals or hashCode, so two contexts holding the same elements are still
 * unequal, unlike the library's CombinedContext, which compares contexts by their elements.
 */
public final class CombinedContext implements ScopeContext {
    public final ExecutionContext left;
    public final ContextElement element;

    public CombinedContext(ExecutionContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement getElement(ContextKey key) {
        CombinedContext current = this;
        while (true) {
            ContextElement found = current.element.getElement(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                return current.left.getElement(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    @Override
    public Object foldElements(Object initial, FoldFunction step) {
        return step.apply(left.foldElements(initial, step), element);
    }

    @Override
    public ExecutionContext combine(ExecutionContext other) {
        return ArticleUtils.addContext(this, other);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        if (element.getElement(key) != null) {
            return left;
        }
        ExecutionContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyExecutionContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        foldElements(text, (accumulated, e) -> {
            StringBuilder sb = (StringBuilder) accumulated;
            return (sb.length() > 1 ? sb.append(", ") : sb).append(e);
        });
        return text.append(']').toString();
    }
}
