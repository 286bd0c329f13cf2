// Stand-in for the Play services TaskCompletionSource: the side that completes its task.
package tasks;

public class TaskSource {
    public final Task task = new Task();

    public void setFailure(Exception exception) {
        task.setFailure(exception);
    }
}
