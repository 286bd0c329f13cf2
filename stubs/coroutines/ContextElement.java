// Stand-in for the coroutine library's CoroutineContext.Element: an element is a context of itself
// alone; its lookups are ArticleUtils' element helpers.
package coroutines;

import app.mellelia.util.ArticleUtils;
import functions.FoldFunction;
import jobs.ScopeContext;

public abstract class ContextElement implements ScopeContext {
    private final ContextKey key;

    protected ContextElement(ContextKey key) {
        this.key = key;
    }

    public ContextKey getKey() {
        return key;
    }

    @Override
    public ContextElement getElement(ContextKey key) {
        return ArticleUtils.getCoroutineElement(this, key);
    }

    @Override
    public Object foldElements(Object initial, FoldFunction step) {
        return step.apply(initial, this);
    }

    @Override
    public ExecutionContext combine(ExecutionContext other) {
        return ArticleUtils.plusContext(this, other);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return ArticleUtils.minusKey(this, key);
    }
}
