package unnamed;

import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A text setting in the "astro" preferences file, kept in Compose state so the UI follows it. When
 * a set of allowed values is given, any other value reads and writes as the default.
 */
public final class StringPref {
    public final WorkspacePreferences owner;
    public final String key;
    public final String defaultValue;
    public final Set allowed;
    public final MutableState state;

    public StringPref(WorkspacePreferences owner, String key, String defaultValue, Set allowed) {
        this.owner = owner;
        this.key = key;
        this.defaultValue = defaultValue;
        this.allowed = allowed;
        this.state = SnapshotStateKt.mutableStateOf(check(owner.prefs.getString(key, defaultValue)), SnapshotStateKt.structuralEqualityPolicy());
    }

    private String check(String value) {
        if (value == null || (allowed != null && !allowed.contains(value))) return defaultValue;
        return value;
    }

    public String get() {
        return (String) state.getValue();
    }

    public void set(String value) {
        String v = check(value);
        state.setValue(v);
        owner.prefs.edit().putString(key, v).apply();
    }
}
