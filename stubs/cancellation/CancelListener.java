// Stand-in for the cancellation signal's listener: on cancel, a running animation is ended.
package cancellation;

public interface CancelListener {
    void endAnimation();
}
