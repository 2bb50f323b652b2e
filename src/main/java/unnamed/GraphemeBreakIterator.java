/*
 * Finds user-perceived character boundaries with the JDK character BreakIterator over a String
 * copy of the text. following and preceding give the boundary after or before an offset, or
 * BreakIterator.DONE when there is none.
 */
package unnamed;

import java.text.BreakIterator;

public final class GraphemeBreakIterator extends BoundaryIterator {
    public final BreakIterator iterator;

    public GraphemeBreakIterator(CharSequence text) {
        BreakIterator iter = BreakIterator.getCharacterInstance();
        iter.setText(text.toString());
        this.iterator = iter;
    }

    @Override
    public final int nextBoundary(int offset) {
        return this.iterator.following(offset);
    }

    @Override
    public final int previousBoundary(int offset) {
        return this.iterator.preceding(offset);
    }
}
