/*
 * A composable body that emits one layout node for a text field, measured by a TextFieldContent
 * built from the captured fields, then draws the selection handles and, in cursor state, the
 * cursor. invoke receives the composer and a changed bitmask, and jumps to the group end when the
 * composer allows skipping. The node's measure policy, composition locals, key hash and modifier
 * are all set before the node is closed. The handles and cursor are then emitted after it as
 * siblings.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MenuItemContent implements Function2
{
    public final TextFieldStateHolder textState;
    public final int cursorWidth;
    public final Function1 density;
    public final ScreenDensity visualTransform;
    public final FontFamilyResolverRef fontFamilyResolver;
    public final ScreenState selectionHandle;
    public final TextColors colors;
    public final KeyboardOptionsHolder keyboardOptions;
    public final CoroutineScope textStyle;
    public final LayoutDirectionState layoutDirection;
    public final boolean showCursor;
    
    public MenuItemContent(final TextFieldStateHolder textState, final ScreenState selectionHandle, final boolean showCursor, final KeyboardOptionsHolder keyboardOptions, final CoroutineScope textStyle, final Function1 density, final LayoutDirectionState layoutDirection, final FontFamilyResolverRef fontFamilyResolver, final ScreenDensity visualTransform, final TextColors colors, final int cursorWidth) {
        this.textState = textState;
        this.selectionHandle = selectionHandle;
        this.showCursor = showCursor;
        this.keyboardOptions = keyboardOptions;
        this.textStyle = textStyle;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.visualTransform = visualTransform;
        this.colors = colors;
        this.cursorWidth = cursorWidth;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposeContext composer = (ComposeContext)o;
        final int changed = (Integer)o2;
        boolean handlesVisible = true;
        // The low bits of changed let the composer skip this body when nothing it reads has
        // changed.
        if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
            final ScreenState selectionHandle = this.selectionHandle;
            final TextFieldStateHolder textState = this.textState;
            final TextFieldContent content = new TextFieldContent(selectionHandle, textState, this.keyboardOptions, this.textStyle, this.density, this.layoutDirection, this.fontFamilyResolver, this.visualTransform, this.colors, this.cursorWidth);
            // The compound key hash is folded to an int with Long.hashCode for the node's key hash
            // setter.
            final int hashCode = Long.hashCode(composer.compoundKeyHash);
            final CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            final UiModifier options = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            composer.startReusableNode();
            // A new node is built only while inserting. On recomposition the existing node is
            // reused, and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(UiNode.CONSTRUCTOR);
            }
            else {
                composer.useNode();
            }
            NodeUpdater.set(UiNode.SET_MEASURE_POLICY, composer, content);
            NodeUpdater.set(UiNode.SET_LOCALS, composer, currentCompositionLocalMap);
            final Integer boxedHash = hashCode;
            NodeUpdater.set(UiNode.SET_KEY_HASH, composer, boxedHash);
            NodeUpdater.applyKeyHash(composer);
            NodeUpdater.set(UiNode.SET_MODIFIER, composer, options);
            composer.end(true);
            final boolean showCursor = this.showCursor;
            // Handles are shown only when the status is not None, an active session exists and is
            // visible, and showCursor is true; every other case passes false.
            if (selectionHandle.getStatus() != SelectionStatus.None && selectionHandle.getActiveSession() != null) {
                final TextLayout activeSession = selectionHandle.getActiveSession();
                activeSession.getClass();
                if (!activeSession.isVisible() || !showCursor) {
                    handlesVisible = false;
                }
            }
            else {
                handlesVisible = false;
            }
            SelectionHandles.drawHandles(textState, handlesVisible, composer, 0);
            // The two branches open replace groups with different keys, so switching between
            // showing and hiding the cursor replaces the group instead of reusing mismatched
            // slots. The empty group keeps the group structure balanced.
            if (selectionHandle.getStatus() == SelectionStatus.Cursor && showCursor) {
                composer.startReplaceGroup(-713510518);
                SelectionHandles.drawCursor(textState, composer, 0);
                composer.end(false);
            }
            else {
                composer.startReplaceGroup(-713433638);
                composer.end(false);
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
