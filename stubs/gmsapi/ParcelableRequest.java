// Stand-in for a Play services request sent to a remote service as a Parcelable.
package gmsapi;

import android.os.Parcelable;

public interface ParcelableRequest extends Parcelable {
}
