// Stand-in for the owner of a timing reporter, as ObjectWrapper's timing callbacks read it.
package tracking;

public final class TimingOwner {
    public final TimingReporter reporter;

    public TimingOwner(TimingReporter reporter) {
        this.reporter = reporter;
    }
}
