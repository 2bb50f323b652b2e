// Stand-in for androidx.compose.material3.TypographyKt.LocalTypography; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** LocalTypography: a real CompositionLocal whose default is the plain {@link TypeScale}. */
public final class TypographyLocal {
    public static final ProvidableCompositionLocal<TypeScale> LOCAL = CompositionLocalKt.staticCompositionLocalOf(TypeScale::new);

    private TypographyLocal() {
    }
}
