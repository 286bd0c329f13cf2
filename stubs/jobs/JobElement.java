// Stand-in for the coroutine library's Job (JobImpl): the context element of a scope's job, with
// its parent job (null for a root job).
package jobs;

import coroutines.ContextElement;

/**
 * No state, children or cancellation, unlike the library's Job.
 */
public class JobElement extends ContextElement {
    public final JobElement parent;

    public JobElement(JobElement parent) {
        super(ContextKeys.JOB_KEY);
        this.parent = parent;
    }

    @Override
    public String toString() {
        return "JobElement";
    }
}
