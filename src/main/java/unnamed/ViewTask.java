/*
 * Zero-argument callback for a ComposeHostView whose kind selects the task. Kind 1 registers the
 * view for system property change callbacks, kind 2 reads the focus state, and kind 3 builds the
 * app locale list from the configuration. The remaining kind schedules a hover check from the last
 * motion event. Kind 1 relies on static state shared on ComposeHostView: one callback, cached
 * reflection handles and the synchronized set of attached views.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ViewTask implements Function0 {
    public final byte kind;
    public final ComposeHostView view;

    public ViewTask(ComposeHostView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewGroup group = this.view.layerContainer;
                if (group != null) {
                    int childCount = group.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        group.getChildAt(index);
                    }
                }
                return Unit.INSTANCE;
            case 1:

                ComposeHostView source = this.view;
                // Registration happens only above API 28 and only for a view attached to a window;
                // otherwise the call does nothing.
                if (Build.VERSION.SDK_INT <= 28) {
                    return Unit.INSTANCE;
                }
                else if (!source.isAttachedToWindow()) {
                    return Unit.INSTANCE;
                }
                PropertiesListener callback = ComposeHostView.propertiesCallback;
                // The callback and the reflective lookup are set up only while propertiesCallback
                // is null; later views only join attachedViews.
                if (callback == null) {
                    callback = new PropertiesListener((byte) 0);
                    ComposeHostView.propertiesCallback = callback;
                    // The current VM policy is saved and restored after the lookup, which runs
                    // under LAX.
                    StrictMode.VmPolicy new_policy = StrictMode.getVmPolicy();
                    try {
                        if (ComposeHostView.systemPropertiesClass == null) {
                            ComposeHostView.systemPropertiesClass = Class.forName("android.os.SystemProperties");
                        }
                        Method addCallback = ComposeHostView.addChangeCallbackMethod;
                        if (addCallback == null) {
                            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
                            Class propertiesClass = ComposeHostView.systemPropertiesClass;
                            // Looks up SystemProperties.addChangeCallback(Runnable) reflectively
                            // and invokes it statically with the callback.
                            addCallback = propertiesClass != null ? propertiesClass.getDeclaredMethod("addChangeCallback", Runnable.class) : null;
                            ComposeHostView.addChangeCallbackMethod = addCallback;
                        }
                        if (addCallback != null) {
                            addCallback.invoke(null, callback);
                        }
                    } catch (Throwable unused) {
                    }
                    // Failures above are ignored; because propertiesCallback is already set, later
                    // calls do not try to register again.
                    StrictMode.setVmPolicy(new_policy);
                }
                Set f = ComposeHostView.attachedViews;
                // attachedViews is shared by all views, so adds are synchronized on the set.
                synchronized (f) {
                    f.add(source);
                }
                return Unit.INSTANCE;
            case 2:
                return (Boolean) this.view.focusState.getValue();
            case 3:
                LocaleList locales = this.view.getConfiguration().getLocales();
                LocaleListWrapper wrapped = new LocaleListWrapper(new PlatformLocales(locales));
                // An empty configuration locale list falls back to the default list.
                if (locales.isEmpty()) {
                    LocaleList defaults = LocaleList.getDefault();
                    wrapped = new LocaleListWrapper(new PlatformLocales(defaults));
                }
                LocaleList localeList = wrapped.platform.list;
                int size = localeList.size();
                ArrayList list = new ArrayList(size);
                for (int index = 0; index < size; index++) {
                    // Entries keep their order, and each is checked for null before it is wrapped.
                    AppLocale entry = new AppLocale(Objects.requireNonNull(localeList.get(index)));
                    list.add(entry);
                }
                return new AppLocaleList(list);
            default:
                MotionEvent event = this.view.previousMotionEvent;
                if (event != null) {
                    // Actions 9, 7 and 8 are MotionEvent hover enter, hover move and scroll.
                    boolean zero_primary = CollectionsKt.listOf(new Integer[]{9, 7, 8}).contains(event.getActionMasked());
                    MotionEvent current = this.view.previousMotionEvent;
                    int noButtons = (current != null && current.getButtonState() == 0) ? 1 : 0;
                    // A hover check is posted only for those actions when no button is pressed,
                    // after lastHoverTime is stamped.
                    if (zero_primary && noButtons != 0) {
                        ComposeHostView target = this.view;
                        target.lastHoverTime = SystemClock.uptimeMillis();
                        this.view.post(this.view.hoverRunnable);
                    }
                }
                // hoverCheck runs on every call, whether or not a hover runnable was posted.
                this.view.hoverCheck.invoke();
                return Unit.INSTANCE;
        }
    }
}
