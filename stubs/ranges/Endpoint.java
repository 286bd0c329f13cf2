// Stand-in for one end of a range held by TypedHolder role 23: a value type.
package ranges;

public final class Endpoint {
    public final float value;

    public Endpoint(float value) {
        this.value = value;
    }
}
