// Stand-in for the measure policy of Compose foundation's CoreTextField content; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** A text field's layout, kept as the values it was made with. Nothing is measured. */
public final class TextFieldContent {
    public final ScreenState state;
    public final TextFieldStateHolder manager;
    public final KeyboardOptionsHolder offsetMapping;
    public final CoroutineScope scope;
    public final Function1 onTextLayout;
    public final LayoutDirectionState transformedText;
    public final FontFamilyResolverRef fontFamilyResolver;
    public final ScreenDensity density;
    public final TextColors selectionColors;
    public final int minLines;

    public TextFieldContent(ScreenState state, TextFieldStateHolder manager, KeyboardOptionsHolder offsetMapping,
            CoroutineScope scope, Function1 onTextLayout, LayoutDirectionState transformedText,
            FontFamilyResolverRef fontFamilyResolver, ScreenDensity density, TextColors selectionColors, int minLines) {
        this.state = state;
        this.manager = manager;
        this.offsetMapping = offsetMapping;
        this.scope = scope;
        this.onTextLayout = onTextLayout;
        this.transformedText = transformedText;
        this.fontFamilyResolver = fontFamilyResolver;
        this.density = density;
        this.selectionColors = selectionColors;
        this.minLines = minLines;
    }
}
