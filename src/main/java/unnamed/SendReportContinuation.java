/*
 * Carries the suspended state of CrashReporter.sendReport: when resumed it stores the result and
 * calls sendReport again, passing nulls and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendReportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CrashReporter reporter;

    public SendReportContinuation(CrashReporter crashReporter, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.reporter = crashReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's top bit while keeping the lower bits of the stored step.
        this.label |= Integer.MIN_VALUE;
        return this.reporter.sendReport(null, null, null, null, null, null, this);
    }
}
