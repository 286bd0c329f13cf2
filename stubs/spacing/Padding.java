// Stand-in for Material's ViewUtils.RelativePadding: a view's padding on four sides.
package spacing;

public final class Padding {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
