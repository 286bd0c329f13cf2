// Stand-in for the Play services TaskCompletionSource: the side that completes its task.
package tasks;

public class TaskSource {
    public final Task task = new Task();

    // As trySetException: a task that is already complete keeps its result.
    public void setFailure(Exception exception) {
        synchronized (task) {
            if (!task.isComplete()) {
                task.setFailure(exception);
            }
        }
    }
}
