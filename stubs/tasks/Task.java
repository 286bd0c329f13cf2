// Stand-in for the Play services Task: completes once, with a result or a failure.
package tasks;

public final class Task {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object result) {
        checkNotComplete();
        this.result = result;
        complete = true;
    }

    public synchronized void setFailure(Exception exception) {
        checkNotComplete();
        this.exception = exception;
        complete = true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Gives null before completion or after a failure, where Play services throws instead.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
