// Stand-in for kotlin.ResultKt.throwOnFailure / createFailure (published to compiled code only, so Kotlin sources cannot call it); library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.ResultKt;

/** A coroutine's resume value in compiled form: a failure, and rethrowing it. */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** The compiled form of a failed Result (what a resumed body receives). */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
