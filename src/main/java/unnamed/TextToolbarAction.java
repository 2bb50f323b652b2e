/*
 * Runs one of eight branches picked by kind, each acting on the owner passed to the constructor.
 * Kinds 0 and 4 both call Flags.O(owner) and return Unit; every other kind returns Boolean.TRUE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.DisposableHandle;

public final class TextToolbarAction implements Function0 {
    public final byte kind;
    public final ay owner;

    public TextToolbarAction(ay owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Any kind above 6, and any negative byte, falls to the default branch.
        switch (kind) {
            case 0:
                Flags.O(owner);
                return unit;
            case 1:
                owner.A.e(true);
                return Boolean.TRUE;
            case 2:
                owner.A.a(true);
                return Boolean.TRUE;
            case 3:
                owner.A.c();
                return Boolean.TRUE;
            case 4:
                Flags.O(owner);
                return unit;
            case 5:
                owner.A.o();
                return Boolean.TRUE;
            case 6: {
                sx navigator = owner.w.w;
                int focusId = owner.B.e;
                // The id is read from owner.B.e at click time, not when the action was built.
                navigator.f.r.b(focusId);
                return Boolean.TRUE;
            }
            default: {
                ScreenState screenState = owner.w;
                FocusRequester focusedChild = owner.C;
                // The result of screenState.b() picks between the two paths: false calls
                // FocusRequester.a on owner.C, true disposes the screen's handle.
                if (!screenState.b()) {
                    FocusRequester.a(focusedChild);
                } else {
                    DisposableHandle scope = screenState.scope;
                    // The handle may be unset; then the true path does nothing and still returns
                    // TRUE.
                    if (scope != null) {
                        scope.dispose();
                    }
                }

                return Boolean.TRUE;
            }
        }
    }
}
