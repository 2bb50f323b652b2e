/*
 * Reads CalcHistory.entries, each a Pair of expression and result, and gives every row both its
 * text and its click handler from that same pair. The click writes the pair into the two
 * MutableState holders passed to the constructor, which belong to the caller, so the calculator
 * display recomposes with the restored values.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The calculator history list (a LazyColumn builder): one row per entry, "expression = result";
 * tapping a row puts that expression and result back on the display.
 */
public final class ListLambda implements Function1 {
    public final MutableState expression;
    public final MutableState result;
    public final byte kind;

    public ListLambda(MutableState expression, MutableState result, byte kind) {
        this.expression = expression;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        ((LazyLists.Scope) scope).items(CalcHistory.entries, null, (itemScope, item, composer, changed) -> {
            ComposeContext c = (ComposeContext) composer;
            // Each entry arrives as a plain Object and is cast to Pair, so an entry of any other
            // type throws ClassCastException here.
            Pair entry = (Pair) item;
            Function0 onClick = () -> {
                expression.setValue(entry.getFirst());
                result.setValue(entry.getSecond());
                return Unit.INSTANCE;
            };
            UiModifier row = MathUtils.paddingSymmetric(Clicks.clickable(Modifiers.FILL_WIDTH, false, null, null, onClick, 15),
                    0.0F, 8.0F);
            // The label joins both halves with " = ", so the pair ("2+3", "5") shows as "2+3 = 5".
            // It uses the muted palette colour and the bodyMedium style read from TypographyLocal.
            LayoutRunner.Text(entry.getFirst() + " = " + entry.getSecond(), row, AgentUiKt.colors(c).muted, 0L, null, 0L,
                    null, null, 0L, 0, false, 0, 0, ((TypeScale) c.consume(TypographyLocal.LOCAL)).bodyMedium, c, 0, 0, 131064);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
