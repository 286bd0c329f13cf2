// Stand-in for the measurement logger's argument wrapper: a value logged after the message.
package tracking;

public final class LogArg {
    public final String value;

    public LogArg(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
