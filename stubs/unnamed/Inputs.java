// Stand-in for androidx.compose.foundation.text.BasicTextFieldKt.BasicTextField (String value form); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * BasicTextField: a node with role "TextField" holding the value and the onValueChange handler,
 * so that ScreenDriver.type can type into it, and showing its text as the visual transformation
 * gives it. A decoration box, when given, is run inside the node with an empty inner field.
 */
public final class Inputs {
    private static final Function2<Object, Object, Unit> INNER_FIELD = (composer, changed) -> Unit.INSTANCE;

    private Inputs() {
    }

    /**
     * BasicTextField(value, onValueChange, modifier, readOnly, textStyle, keyboardOptions,
     * keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout,
     * interactionSource, cursorBrush, decorationBox), compiled form, for a String value or an
     * EditorValue (the TextFieldValue form); defaults bit 4 = modifier left out. The field is
     * always enabled (the code never passes enabled).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void field(Object value, Function1 onValueChange, UiModifier modifier, boolean readOnly, Object textStyle,
                             Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
                             Object visualTransformation, Object onTextLayout, Object interactionSource, Object cursorBrush,
                             Function3 decorationBox, ComposeContext composer, int changed, int changed1, int defaults) {
        UiModifier m = (defaults & 4) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        NodeUpdater.open(composer, new MeasurePolicy("TextField", null, null, false), m);
        NodeUpdater.set(UiNode.SET_ROLE, composer, "TextField");
        NodeUpdater.set(UiNode.SET_VALUE, composer, value);
        String text = value instanceof EditorValue ? ((EditorValue) value).annotated.text : (String) value;
        NodeUpdater.set(UiNode.SET_TEXT, composer, visualTransformation instanceof VisualTransformation
                ? ((VisualTransformation) visualTransformation).a(new AnnotatedString(text)).text.f : text);
        NodeUpdater.set(UiNode.SET_ON_VALUE_CHANGE, composer, onValueChange);
        composer.startReplaceGroup(decorationBox != null ? 1 : 0);
        if (decorationBox != null) decorationBox.invoke(INNER_FIELD, composer, 6);
        composer.end(false);
        composer.end(true);
    }
}
