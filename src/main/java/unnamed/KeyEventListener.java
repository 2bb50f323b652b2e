/*
 * Extends t00 with one callback that receives a kb0 event.
 */
package unnamed;

public interface KeyEventListener extends t00 {
    void onEvent(kb0 event);
}
