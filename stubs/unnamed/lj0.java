// Stand-in for Compose UI's platform autofill manager holder (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.view.autofill.AutofillManager;

/** Holds the platform AutofillManager (u). */
public abstract class lj0 {
    public abstract AutofillManager u();
}
