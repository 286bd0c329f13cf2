// Stand-in for the measurement service host that an event service belongs to.
package measurement;

public class ServiceHost {
}
