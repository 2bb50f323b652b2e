// Stand-in for androidx.compose.ui.platform.AndroidComposeView (the members ViewTask uses); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.collection.MutableVector;
import kotlin.jvm.functions.Function0;

/**
 * The Compose host view: its layer container, focus state, last motion event and hover
 * handling, the callbacks waiting to run before the next frame, and the process-wide system-properties callback with the set of attached views.
 */
public class ComposeHostView extends View {
    public static Class systemPropertiesClass;
    public static Method addChangeCallbackMethod;
    public static PropertiesListener propertiesCallback;
    public static final Set attachedViews = new LinkedHashSet();

    public ViewGroup layerContainer;
    public final MutableVector pendingCallbacks = new MutableVector(new Object[16], 0);
    public final MutableState focusState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public MotionEvent previousMotionEvent;
    public long lastHoverTime;
    public Runnable hoverRunnable = () -> { };
    public Function0 hoverCheck = () -> kotlin.Unit.INSTANCE;

    public ComposeHostView(Context context) {
        super(context);
    }

    public Configuration getConfiguration() {
        return getResources().getConfiguration();
    }
}
