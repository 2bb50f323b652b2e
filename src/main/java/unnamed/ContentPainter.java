/*
 * A u61 whose draw step passes the canvas and offset to nn.G with 0 and then calls canvas.i();
 * defaultInstance is built with 0, 0, 3.
 */
package unnamed;

public final class ContentPainter extends u61 {
    public static final ContentPainter defaultInstance = new ContentPainter(0, 0, 3);

    @Override
    public final void a(he0 drawScope, of offset, Canvas canvas, vg1 paint, v61 geometry) {
        nn.G(canvas, offset, 0);
        canvas.i();
    }

    public ContentPainter(int first, int second, int third) {
        super(first, second, third);
    }
}
