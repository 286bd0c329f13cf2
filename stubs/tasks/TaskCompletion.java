// Stand-in for the Play services TaskCompletionSource under the name the app-set-id request uses.
package tasks;

public class TaskCompletion extends TaskSource {
}
