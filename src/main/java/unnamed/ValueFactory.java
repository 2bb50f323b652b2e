/*
 * A zero-argument factory whose kind picks the output. The outputs are random ids, a reset of a
 * shared nullable state, a shared content wrapper, failures for missing locals, a test tag, a
 * frame clock context built on the main thread's Choreographer, or vector icons built from a name
 * and path data. The random and clock kinds build a fresh value on every call. Any throwable from
 * a branch is rethrown unchanged through rethrow.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ValueFactory implements Function0<Object> {
    public final byte kind;

    public ValueFactory(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    // nextInt(2147418112) gives 0 to 2147418111, and adding 65536 gives 65536 to
                    // 2147483647. The result is never below 65536 and never overflows.
                    return Integer.valueOf(Random.Default.nextInt(2147418112) + 65536);
                case 1:
                    // Kind 1 returns the UUID as a string; kinds 10 and 11 return the UUID object
                    // itself.
                    return UUID.randomUUID().toString();
                case 2:
                    // Kinds 2 and 3 both set the shared state to null and return Unit.
                    SharedNullableState.state.setValue(null);
                    return Unit.INSTANCE;
                case 3:
                    SharedNullableState.state.setValue(null);
                    return Unit.INSTANCE;
                case 4:
                    return ContentWrapper.INSTANCE;
                case 5:
                    // Kinds 5 to 9 each pass a local's name to ErrorThrower.fail. The throw null
                    // after each call keeps the branch from falling through.
                    ErrorThrower.fail("LocalConfiguration");
                    throw null;
                case 6:
                    ErrorThrower.fail("LocalContext");
                    throw null;
                case 7:
                    ErrorThrower.fail("LocalImageVectorCache");
                    throw null;
                case 8:
                    ErrorThrower.fail("LocalResourceIdCache");
                    throw null;
                case 9:
                    ErrorThrower.fail("LocalView");
                    throw null;
                case 10:
                    return UUID.randomUUID();
                case 11:
                    return UUID.randomUUID();
                case 12:
                    return "DEFAULT_TEST_TAG";
                case 13:
                    Object initLock = FrameClock.initLock;
                    Choreographer choreographer;
                    // On the main thread the Choreographer is taken directly, since getInstance
                    // returns the one for the calling thread's looper.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        choreographer = Choreographer.getInstance();
                    } else {
                        // Off the main thread: block until the main thread's Choreographer has been
                        // obtained (runBlocking on the main dispatcher); a failure there is rethrown here.
                        choreographer = (Choreographer) BuildersKt.runBlocking(Dispatchers.getMain(), (scope, cont) -> Choreographer.getInstance());
                    }
                    // An async handler's messages are not held back by synchronization barriers on
                    // the main looper.
                    Handler handler = Handler.createAsync(Looper.getMainLooper());
                    FrameClock frameClock = new FrameClock(choreographer, handler);
                    // Returns the clock joined through plus with its own context field.
                    return frameClock.plus(frameClock.context);
                case 14:
                    // Each icon kind builds a new vector from a name and path data. The leading
                    // Pair number is passed on as given.
                    return IconLibrary.build("spark", new Pair[]{new Pair(2, "M12 1.5c.7 5.6 4.9 9.8 10.5 10.5-5.6.7-9.8 4.9-10.5 10.5C11.3 16.9 7.1 12.7 1.5 12 7.1 11.3 11.3 7.1 12 1.5Z")});
                case 15:
                    return IconLibrary.build("down", new Pair[]{new Pair(0, "M17 3v11l-4.5 7a2 2 0 0 1-2-2.3L11 15H5.5a2 2 0 0 1-2-2.4l1.6-7.6A2.5 2.5 0 0 1 7.5 3H17ZM17 14h3.5V3H17")});
                case 16:
                    return IconLibrary.build("menu", new Pair[]{new Pair(0, "M4 7h16M4 12h16M4 17h16")});
                case 17:
                    return IconLibrary.build("speaker", new Pair[]{new Pair(0, "M4 9.5h3.5L12 5.5v13l-4.5-4H4z"), new Pair(0, "M15.5 9a4 4 0 0 1 0 6M18 6.5a7.5 7.5 0 0 1 0 11")});
                case 18:
                    return IconLibrary.build("more", new Pair[]{new Pair(1, "M10.7 5.5a1.3 1.3 0 1 0 2.6 0a1.3 1.3 0 1 0 -2.6 0Z"), new Pair(1, "M10.7 12a1.3 1.3 0 1 0 2.6 0a1.3 1.3 0 1 0 -2.6 0Z"), new Pair(1, "M10.7 18.5a1.3 1.3 0 1 0 2.6 0a1.3 1.3 0 1 0 -2.6 0Z")});
                case 19:
                    return IconLibrary.build("export", new Pair[]{new Pair(0, "M12 3.5v11M7.5 10l4.5 4.5 4.5-4.5M4.5 16v4h15v-4")});
                case 20:
                    return IconLibrary.build("sun", new Pair[]{new Pair(0, "M8 12a4 4 0 1 0 8 0a4 4 0 1 0 -8 0Z"), new Pair(0, "M12 2.5v2M12 19.5v2M2.5 12h2M19.5 12h2M5.3 5.3l1.4 1.4M17.3 17.3l1.4 1.4M5.3 18.7l1.4-1.4M17.3 6.7l1.4-1.4")});
                case 21:
                    return IconLibrary.build("moon", new Pair[]{new Pair(0, "M20 14.5A8 8 0 0 1 9.5 4a8 8 0 1 0 10.5 10.5Z")});
                case 22:
                    return IconLibrary.build("left", new Pair[]{new Pair(0, "m14.5 6-6 6 6 6")});
                case 23:
                    return IconLibrary.build("right", new Pair[]{new Pair(0, "m9.5 6 6 6-6 6")});
                case 24:
                    return IconLibrary.build("image", new Pair[]{new Pair(0, "M5.5 4h13a2.5 2.5 0 0 1 2.5 2.5v11a2.5 2.5 0 0 1 -2.5 2.5h-13a2.5 2.5 0 0 1 -2.5 -2.5v-11a2.5 2.5 0 0 1 2.5 -2.5Z"), new Pair(0, "M7.2 10a1.8 1.8 0 1 0 3.6 0a1.8 1.8 0 1 0 -3.6 0Z"), new Pair(0, "m4 18 5.5-5.5 4 4L16 14l4 4")});
                case 25:
                    return IconLibrary.build("gear", new Pair[]{new Pair(0, "M9 12a3 3 0 1 0 6 0a3 3 0 1 0 -6 0Z"), new Pair(0, "M19.4 13.5a7.7 7.7 0 0 0 0-3l2-1.6-2-3.4-2.4 1a7.6 7.6 0 0 0-2.6-1.5L14 2.5h-4l-.4 2.5A7.6 7.6 0 0 0 7 6.5l-2.4-1-2 3.4 2 1.6a7.7 7.7 0 0 0 0 3l-2 1.6 2 3.4 2.4-1a7.6 7.6 0 0 0 2.6 1.5l.4 2.5h4l.4-2.5a7.6 7.6 0 0 0 2.6-1.5l2.4 1 2-3.4-2-1.6Z")});
                case 26:
                    return IconLibrary.build("play", new Pair[]{new Pair(0, "M8 5.5v13l10.5-6.5z")});
                case 27:
                    return IconLibrary.build("edit", new Pair[]{new Pair(0, "M4 20h4L19 9l-4-4L4 16v4Z"), new Pair(0, "m13.5 6.5 4 4")});
                case 28:
                    return IconLibrary.build("read", new Pair[]{new Pair(0, "M3 5.5c3-1 6-1 9 1 3-2 6-2 9-1v13c-3-1-6-1-9 1-3-2-6-2-9-1z"), new Pair(0, "M12 6.5v13")});
                // Any kind not listed, including negative bytes and values above 28, builds the x
                // icon.
                default:
                    return IconLibrary.build("x", new Pair[]{new Pair(0, "M6 6l12 12M18 6 6 18")});
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through without being declared or wrapped, so callers see
            // the original type.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
