package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A boolean, float or long setting in the "astro" preferences file, kept in Compose state. The
 * type is fixed by the constructor: a boolean or float default, or a key alone for a long that
 * starts at 0.
 */
public final class ValuePref {
    public final WorkspacePreferences owner;
    public final String key;
    public final MutableState state;

    public ValuePref(WorkspacePreferences owner, String key, boolean defaultValue) {
        this(owner, key, (Object) owner.prefs.getBoolean(key, defaultValue));
    }

    public ValuePref(WorkspacePreferences owner, String key, float defaultValue) {
        this(owner, key, (Object) owner.prefs.getFloat(key, defaultValue));
    }

    public ValuePref(WorkspacePreferences owner, String key) {
        this(owner, key, (Object) owner.prefs.getLong(key, 0L));
    }

    private ValuePref(WorkspacePreferences owner, String key, Object initial) {
        this.owner = owner;
        this.key = key;
        this.state = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** The boolean value. */
    public boolean get() {
        return (Boolean) state.getValue();
    }

    public float getFloat() {
        return ((Number) state.getValue()).floatValue();
    }

    public long getLong() {
        return ((Number) state.getValue()).longValue();
    }

    public void set(boolean value) {
        state.setValue(value);
        owner.prefs.edit().putBoolean(key, value).apply();
    }

    public void set(float value) {
        state.setValue(value);
        owner.prefs.edit().putFloat(key, value).apply();
    }

    public void set(long value) {
        state.setValue(value);
        SharedPreferences.Editor editor = owner.prefs.edit();
        editor.putLong(key, value).apply();
    }
}
