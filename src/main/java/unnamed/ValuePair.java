/*
 * Immutable pair behind x42, returning first from a() and second from c().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValuePair implements x42 {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        return this.first;
    }

    @Override
    public final Object c() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any x42, not only a ValuePair, whose a() and c() match by Intrinsics.areEqual,
        // which treats two nulls as equal.
        if (!(other instanceof x42)) {
            return false;
        }
        x42 pair = (x42) other;
        if (!Intrinsics.areEqual(this.first, pair.a())) {
            return false;
        }
        Object value = this.second;
        Object pairValue = pair.c();
        return Intrinsics.areEqual(value, pairValue);
    }

    @Override
    public int hashCode() {
        Object firstValue = this.first;
        // Null components hash as 0, e.g. a null first and a second hashing to 7 give 7.
        return ((firstValue != null ? firstValue.hashCode() : 0) * 31) +
            (this.second != null ? this.second.hashCode() : 0);
    }
}
