// Stand-in for SafeParcelReader: reads one body as ParcelWriter writes it (header, length, then
// fields, each with a header "id | length << 16", or "id | 0xFFFF0000" and the length next) and
// leaves the parcel after it; readInt/readString then read a field by its id.
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelReader {
    private final Parcel in;
    private final SparseIntArray positions = new SparseIntArray();

    public ParcelReader(Parcel in) {
        this.in = in;
        int end = end(in.readInt());
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int fieldEnd = end(header);
            positions.put(header & 0xFFFF, in.dataPosition());
            in.setDataPosition(fieldEnd);
        }
        in.setDataPosition(end);
    }

    private int end(int header) {
        int length = (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
        return in.dataPosition() + length;
    }

    // A missing field reads as 0.
    public int readInt(int id) {
        int position = positions.get(id, -1);
        if (position < 0) {
            return 0;
        }
        int after = in.dataPosition();
        in.setDataPosition(position);
        int value = in.readInt();
        in.setDataPosition(after);
        return value;
    }

    // A missing field reads as null.
    public String readString(int id) {
        int position = positions.get(id, -1);
        if (position < 0) {
            return null;
        }
        int after = in.dataPosition();
        in.setDataPosition(position);
        String value = in.readString();
        in.setDataPosition(after);
        return value;
    }
}
