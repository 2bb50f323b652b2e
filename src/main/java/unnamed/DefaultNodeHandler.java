/*
 * Subclass of ua2 whose c does nothing and whose d only defers to ua2.
 */
package unnamed;

public class DefaultNodeHandler extends ua2 {

    public DefaultNodeHandler() {
    }

    public DefaultNodeHandler(WindowInsetsCompat windowInsetsHolder) {
        super(windowInsetsHolder);
        // Called on the holder's a field right after the superclass constructor has run.
        windowInsetsHolder.a.r();
    }

    @Override
    public void c(WindowInsetsCompat nodes) {
    }

    @Override
    public void d(int index, sj0 node) {
        super.d(index, node);
    }
}
