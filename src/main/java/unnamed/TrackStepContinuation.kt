/*
 * Defines two pointer-input gesture loops. The first keeps a click count in st.a and the last
 * first change in st.c across presses, then routes each press by its precise flag. The second
 * waits for a type 3 or 4 press that moves past the slop before a timeout. It then focuses the
 * first focus target reachable from the node, invokes node.u and consumes every later change of
 * that pointer.
 */
package unnamed

/** Counts repeated presses, then hands the press to [plan] or to [step]. */
fun countClicksGesture(st: s9, plan: bz0, step: wz1?): suspend AwaitPointerEventScope.() -> Unit = {
    val down = pk1.b(this)
    val config = st.b as ViewConfiguration
    val previous = st.c as PointerInputChange?
    val first = down.a[0]
    // A press soon after and near the previous one raises the click count.
    if (previous != null && first.b - previous.b < config.b()) {
        // The slop for a repeat press is derived from the config and from previous.i.
        val slop = h40.g(config, previous.i)
        if (Offset.c(Offset.d(previous.c, first.c)) < slop) {
            // Example: with st.a at 2, a press inside both time and slop makes it 3, so step later
            // gets pk1.E with count 3.
            st.a++
        } else {
            st.a = 1
        }
    } else {
        // With no previous press, or one too long ago, the count restarts at 1.
        st.a = 1
    }
    st.c = first
    val precise = bn1.a(down)
    if (precise && (down.d and 0x21) != 0 && down.a.all { !it.c() }) {
        pk1.u(this, plan, st, down)
    } else if (!precise && step != null) {
        // Non-precise presses are dropped when step is null.
        val count = st.a
        if (count == 1) {
            pk1.D(this, step, down)
        } else {
            pk1.E(this, step, down, count)
        }
    }
}

/**
 * Waits for a press of pointer type 3 or 4 that moves past the touch slop in time,
 * then focuses the first focus target, calls [kw1.u] and consumes the rest of the gesture.
 */
fun focusAfterSlopGesture(node: kw1): suspend AwaitPointerEventScope.() -> Unit = gesture@{
    // Only the pointer type of the first press decides whether the gesture goes on; any other type
    // returns at once.
    val down = ky1.a(this, true, PointerEventPass.Initial)
    val type = down.i
    if (type != 3 && type != 4) return@gesture
    val position = down.c
    // The packed position holds x in the high 32 bits and y in the low 32 bits, each as float
    // bits.
    val xBits = (position shr 32).toInt()
    val yBits = (position and 0xffffffffL).toInt()
    // The halves of i.B are compared as plain integers, not as float bits.
    val inside = java.lang.Float.intBitsToFloat(xBits) >= 0.0f &&
        java.lang.Float.intBitsToFloat(xBits) < (i.B shr 32).toInt() &&
        java.lang.Float.intBitsToFloat(yBits) >= 0.0f &&
        java.lang.Float.intBitsToFloat(yBits) < (0xffffffffL and i.B).toInt()
    // When node.v is false and the press lies outside those bounds, the Main pass is watched
    // instead of Initial.
    val pass = if (!node.v && !inside) PointerEventPass.Main else PointerEventPass.Initial

    var event = a(pass)
    var moved: PointerInputChange?
    while (true) {
        val change = event.a.firstOrNull { !it.c() && it.a == down.a && it.d }
        // The wait ends without a result when no unconsumed change with the same id remains, when
        // the time since the press reaches e().c(), or when the event's c is 2.
        if (change == null || change.b - down.b >= e().c() || event.c == 2) {
            moved = null
            break
        }
        // Only a distance strictly greater than e().e() counts as moved; an equal distance keeps
        // waiting.
        if (Offset.c(Offset.d(change.c, down.c)) > e().e()) {
            moved = change
            break
        }
        event = a(pass)
    }
    if (moved == null) return@gesture

    // Focus moves only when node.v is false, but node.u runs in both cases.
    if (!node.v) {
        // Focus the first focus target among this node, its delegates and its children.
        var current: ky0? = node.e
        // Pending keeps extra flagged delegates when a node has more than one, so they are visited
        // later.
        var pending: MutableVector? = null
        while (true) {
            // Once the delegate walk runs out, the search turns to the children, with a 16-slot
            // vector as its stack.
            if (current == null) {
                if (!node.e.r) {
                    dj0.b("visitChildren called on an unattached node")
                }
                val stack = MutableVector(arrayOfNulls<ky0>(16))
                val self = node.e
                val child = self.j
                if (child == null) {
                    nm.l(stack, self)
                } else {
                    stack.b(child)
                }
                search@ while (true) {
                    val size = stack.g
                    if (size == 0) break
                    val popped = stack.k(size - 1) as ky0
                    // When bit 0x400 is absent from h, this entry gets no candidate checks and
                    // only nm.l is applied to it.
                    if ((popped.h and 0x400) == 0) {
                        nm.l(stack, popped)
                        continue
                    }
                    var candidate: ky0? = popped
                    while (candidate != null) {
                        if ((candidate.g and 0x400) != 0) {
                            var branches: MutableVector? = null
                            while (candidate != null) {
                                if (candidate is FocusTargetNode) {
                                    FocusTargetNode.Y0(candidate)
                                    // The search stops at the first FocusTargetNode, so at most one target
                                    // gets Y0.
                                    break@search
                                }
                                if ((candidate.g and 0x400) != 0 && candidate is u00) {
                                    // With one flagged delegate the walk just descends into it. A
                                    // second one moves the current candidate and the new delegate
                                    // into branches.
                                    var delegate = candidate.t
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.g and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = MutableVector(arrayOfNulls<ky0>(16))
                                                }
                                                if (candidate != null) {
                                                    branches.b(candidate)
                                                    candidate = null
                                                }
                                                branches.b(delegate)
                                            }
                                        }
                                        delegate = delegate.j
                                    }
                                    // A count of 1 means candidate already holds the sole
                                    // delegate, so the loop restarts on it.
                                    if (count == 1) continue
                                }
                                candidate = nm.K(branches)
                            }
                            // After one flagged chain is handled, the stack loop moves on to its
                            // next entry.
                            continue@search
                        }
                        candidate = candidate.j
                    }
                }
                // The outer walk ends here whether or not the child search found a target.
                break
            }
            if (current is FocusTargetNode) {
                FocusTargetNode.Y0(current)
                break
            }
            if ((current.g and 0x400) != 0 && current is u00) {
                var delegate = current.t
                var count = 0
                while (delegate != null) {
                    if ((delegate.g and 0x400) != 0) {
                        count++
                        if (count == 1) {
                            current = delegate
                        } else {
                            if (pending == null) {
                                pending = MutableVector(arrayOfNulls<ky0>(16))
                            }
                            if (current != null) {
                                pending.b(current)
                                current = null
                            }
                            pending.b(delegate)
                        }
                    }
                    delegate = delegate.j
                }
                if (count == 1) continue
            }
            current = nm.K(pending)
        }
    }
    // This runs only after a change has passed the slop check, and the moving change is consumed
    // with it.
    node.u.invoke()
    moved.a()

    // Every later change of the same pointer is consumed on the Initial pass until none remains.
    var rest = a(PointerEventPass.Initial)
    while (true) {
        val change = rest.a.firstOrNull { !it.c() && it.a == down.a && it.d } ?: break
        change.a()
        rest = a(PointerEventPass.Initial)
    }
}
