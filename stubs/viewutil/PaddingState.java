// Stand-in for Material's relative padding of a view (start, top, end, bottom), changed in place
// by insets listeners.
package viewutil;

public class PaddingState {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public PaddingState(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
