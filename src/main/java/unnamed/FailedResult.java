/*
 * Holds a failure's required message and optional log as a result value, with field-wise equality,
 * hash and a readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult implements OperationResult {
    public final String message;
    public final String log;

    public FailedResult(String message, String log) {
        // Calling getClass on a null message throws NullPointerException, so construction fails at
        // once; log is not checked and may be null.
        message.getClass();
        this.message = message;
        this.log = log;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedResult)) {
            return false;
        }
        FailedResult result = (FailedResult) other;
        return Intrinsics.areEqual(message, result.message) && Intrinsics.areEqual(log, result.log);
    }

    @Override
    public final int hashCode() {
        int hash = message.hashCode();
        hash *= 31;
        // A null log adds 0: a message hashing to 5 with no log gives 155.
        return hash + (log == null ? 0 : log.hashCode());
    }

    @Override
    public final String toString() {
        return "Failed(message=" + message + ", log=" + log + ")";
    }
}
