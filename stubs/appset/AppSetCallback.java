// Stand-in for the app set id callback (IAppSetIdCallback.Stub): the service calls it back with a
// status and the app set info; it completes the task with the info, or fails it with the status.
package appset;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import apierrors.ApiError;
import parcel.ParcelReader;
import tasks.TaskCompletion;

public final class AppSetCallback extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.appset.internal.IAppSetIdCallback";

    public final TaskCompletion completion;

    public AppSetCallback(TaskCompletion completion) {
        this.completion = completion;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // Each argument is a presence flag and its body: the status (code 1, message 2), always
        // sent, then the info (id 1, scope 2). A code of 0 or less is a success.
        data.readInt();
        ParcelReader status = new ParcelReader(data);
        ParcelReader info = data.readInt() != 0 ? new ParcelReader(data) : null;
        int statusCode = status.readInt(1);
        if (statusCode <= 0) {
            completion.task.setResult(info != null ? new AppSetInfo(info.readString(1), info.readInt(2)) : null);
        } else {
            completion.setFailure(new ApiError(new Status(statusCode, status.readString(2))));
        }
        return true;
    }
}
