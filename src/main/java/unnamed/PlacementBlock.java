/*
 * Placement callbacks for several layouts in one Function1, with the kind fixed by the
 * constructor. Kind 0 places rows of items against a width. Kind 1 records the nesting level at
 * which a derived-state calculation reads each state object. Kind 2 shifts a text field's
 * placeable horizontally. Kind 3 places a row of placeables at precomputed x offsets. The
 * constructors fill source, state and extra with different types, so invoke casts them per kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.runtime.snapshots.StateObject;
import kotlin.jvm.internal.Ref;

public final class PlacementBlock implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final Object source;
    public final Object state;
    public final Object extra;
    public final int extent;

    public PlacementBlock(vg0 field1, MeasureScope field2, Placeable field3, int field4) {
        this.kind = 2;
        this.source = field1;
        this.state = field2;
        this.extra = field3;
        this.extent = field4;
    }

    public PlacementBlock(ArrayList field1, MeasureScope field2, int field3, ArrayList field4) {
        this.kind = 0;
        this.source = field1;
        this.state = field2;
        this.extent = field3;
        this.extra = field4;
    }

    /**
     * Here the int[] offsets go into state and the policy into extra, unlike the field order used
     * by kinds 0 and 2.
     */
    public PlacementBlock(Placeable[] field1, RowMeasurePolicy field2, int field3, int[] field4) {
        this.kind = 3;
        this.source = field1;
        this.extra = field2;
        this.extent = field3;
        this.state = field4;
    }

    public PlacementBlock(DerivedState field1, Ref.IntRef field2, MutableObjectIntMap field3, int field4) {
        this.kind = 1;
        this.source = field1;
        this.extra = field2;
        this.state = field3;
        this.extent = field4;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                ArrayList rows = (ArrayList) this.source;
                MeasureScope density = (MeasureScope) this.state;
                ArrayList rowPositions = (ArrayList) this.extra;
                PlacementScope scope = (PlacementScope) p1;

                int rowCount = rows.size();
                for (int row = 0; row < rowCount; ++row) {
                    List placeables = (List) rows.get(row);
                    int count = placeables.size();
                    int[] paddedWidths = new int[count];
                    for (int width = 0; width < count; ++width) {
                        // Every item except the last gets density.U(8.0f) added after it, so gaps
                        // sit only between items.
                        paddedWidths[width] = ((Placeable) placeables.get(width)).e + (width < placeables.size() - 1 ? density.U(8.0f) : 0);
                    }
                    int[] offsets = new int[count];

                    if (density.getLayoutDirection() == LayoutDir.Ltr) {
                        int totalWidth = 0;
                        for (int width = 0; width < count; ++width) {
                            totalWidth += paddedWidths[width];
                        }
                        // Left to right, the row ends at extent; e.g. extent 100 and padded widths
                        // 30 and 20 give offsets 50 and 80.
                        int currentPos = extent - totalWidth;
                        for (int index = 0, out = 0; index < count; ++index, ++out) {
                            int width = paddedWidths[index];
                            offsets[out] = currentPos;
                            currentPos += width;
                        }
                    } else {
                        int currentPos = 0;
                        // Otherwise the last item starts at 0 and earlier items follow it; with
                        // the same widths, item 0 gets offset 20 and item 1 gets 0.
                        for (int index = count - 1; index > -1; --index) {
                            int width = paddedWidths[index];
                            offsets[index] = currentPos;
                            currentPos += width;
                        }
                    }

                    int itemCount = placeables.size();
                    for (int j = 0; j < itemCount; ++j) {
                        // All items of a row share that row's y from rowPositions, which must hold
                        // at least as many entries as there are rows.
                        PlacementScope.h(scope, (Placeable) placeables.get(j), offsets[j], ((Number) rowPositions.get(row)).intValue());
                    }
                }
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                DerivedState derivedState = (DerivedState) this.source;
                Ref.IntRef nesting = (Ref.IntRef) this.extra;
                MutableObjectIntMap readLevels = (MutableObjectIntMap) this.state;
                // Reading itself is reported through ErrorLog.fail, which throws; the null after it is never returned
                // instead of a72.a.
                if (p1 == derivedState) {
                    ErrorLog.fail("A derived state calculation cannot read itself");
                    return null;
                }
                // Arguments that are not StateObject instances are ignored.
                if (p1 instanceof StateObject) {
                    // The level is the current nesting minus extent, and the smallest level seen
                    // is kept. A missing key counts as Integer.MAX_VALUE, so the first read stores
                    // its level; e.g. nesting 3 and extent 1 store 2 unless 1 or less is already
                    // stored.
                    int index = nesting.element - extent;
                    int entryIndex = readLevels.findKeyIndex(p1);
                    int cached = entryIndex >= 0 ? readLevels.values[entryIndex] : Integer.MAX_VALUE;
                    int value = Math.min(index, cached);
                    readLevels.set(p1, value);
                }
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                vg0 fieldState = (vg0) this.source;
                MeasureScope measureScope = (MeasureScope) this.state;
                Placeable placeable = (Placeable) this.extra;
                PlacementScope scope = (PlacementScope) p1;
                int offset1 = fieldState.b;
                r02 lane1 = fieldState.a;
                TransformedText val1 = fieldState.c;
                a22 layoutHolder = (a22) fieldState.d.invoke();
                // When fieldState.d yields null, a null layout result is passed on to al1.l.
                TextLayoutResult layoutResult = layoutHolder != null ? layoutHolder.a : null;

                fg1 line1 = al1.l(scope, offset1, val1, layoutResult, measureScope.getLayoutDirection() == LayoutDir.Rtl, placeable.e);
                lane1.a(Orientation.Horizontal, line1, extent, placeable.e);
                // The placeable is placed at y 0 and at x equal to the rounded negation of
                // lane1.a.h(); e.g. 12.4 places it at x -12.
                PlacementScope.j(scope, placeable, Math.round(-lane1.a.h()), 0);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                Placeable[] placeables = (Placeable[]) this.source;
                RowMeasurePolicy measurePolicy = (RowMeasurePolicy) this.extra;
                int[] offsets = (int[]) this.state;
                PlacementScope scope = (PlacementScope) p1;

                int i = 0;
                // offsets must have an entry for every placeable, in the same order.
                for (Placeable it : placeables) {
                    int idx = i++;

                    Object raw = it.k();
                    RowColumnParentData layoutIdParent = (raw instanceof RowColumnParentData) ? (RowColumnParentData) raw : null;
                    CrossAxisAlignment anchorData = layoutIdParent != null ? layoutIdParent.c : null;
                    // A child whose parent data carries a CrossAxisAlignment uses it, always with
                    // LayoutDir.Ltr; otherwise the policy's b computes y from it.f and extent.
                    int y = anchorData != null ? anchorData.b.a(it.f, extent, LayoutDir.Ltr) : measurePolicy.b.a(it.f, extent);
                    PlacementScope.h(scope, it, offsets[idx], y);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
