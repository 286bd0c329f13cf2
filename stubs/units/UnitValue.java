// Stand-in for Kotlin's Unit: the value a coroutine is started with.
package units;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        // Kotlin's Unit prints kotlin.Unit instead.
        return "Unit";
    }
}
