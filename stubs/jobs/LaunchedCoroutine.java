// Stand-in for the coroutine library's StandaloneCoroutine (launch): a job whose context is the
// parent context plus itself; it completes once, and a failure goes to handleCoroutineException.
package jobs;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.mellelia.util.ArticleUtils;
import coroutines.Continuation;
import coroutines.ExecutionContext;
import results.ResultFailures;

public class LaunchedCoroutine extends JobElement implements Continuation {
    public final ExecutionContext context;
    public volatile boolean active;
    private final CountDownLatch done = new CountDownLatch(1);
    private boolean completed;
    private volatile Object result;

    public LaunchedCoroutine(ExecutionContext parentContext, boolean active) {
        super((JobElement) parentContext.getElement(ContextKeys.JOB_KEY));
        this.context = parentContext.combine(this);
        this.active = active;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    // Completes with the block's result or a ResultFailures.Failure
    @Override
    public void complete(Object result) {
        synchronized (this) {
            if (completed) {
                throw new IllegalStateException("Coroutine is already complete: " + this);
            }
            completed = true;
        }
        try {
            if (result instanceof ResultFailures.Failure) {
                // Every failure goes to handleCoroutineException here, parent job or not;
                // kotlinx.coroutines hands a launched child's failure to its parent job first and
                // reaches the handler only if the parent does not take it.
                ArticleUtils.handleCoroutineException(context, ((ResultFailures.Failure) result).exception);
            }
        } finally {
            this.result = result;
            active = false;
            done.countDown();
        }
    }

    // Waits for completion; false if the time ran out
    public boolean join(long timeoutMillis) throws InterruptedException {
        return done.await(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    // The result, a ResultFailures.Failure, or null while running
    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "LaunchedCoroutine{" + (done.getCount() == 0 ? "Completed" : active ? "Active" : "New") + "}";
    }
}
