// Stand-in for the Play services OnSuccessListener.
package tasks;

public interface SuccessListener {

    void onSuccess(Object result);
}
