/*
 * A callback that receives two long values, a start and an end, and a float fraction.
 */
package unnamed;

public interface PointMoveListener {
   void onMove(long start, long end, float fraction);
}
