/*
 * Callback contract with one method that receives a cm1 reference and an int action code.
 */
package unnamed;

public interface ActionListener {
    void onAction(cm1 reference, int action);
}
