// Stand-in for androidx.compose.foundation.shape (RoundedCornerShape, CircleShape, RectangleShape); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Shape values the app clips and draws backgrounds with; nothing is drawn here. */
public final class Shapes {
    /** A rounded-corner shape with its corner radius in dp. */
    public static final class Rounded implements OutlineShape {
        public final float radius;

        public Rounded(float radius) {
            this.radius = radius;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Rounded && ((Rounded) other).radius == radius;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(radius);
        }
    }

    public static final OutlineShape circle = new Rounded(50.0F);

    public static OutlineShape rounded(float radius) {
        return new Rounded(radius);
    }
}
