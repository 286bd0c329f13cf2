// Stand-in for the measurement SDK's default clock, the wall clock (System.currentTimeMillis());
// its callers only check that a service has one.
package clock;

public class WallClock {
}
