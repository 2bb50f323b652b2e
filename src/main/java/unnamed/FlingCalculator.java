/*
 * Contract for fling motion: duration, deceleration rate, distance, and value and velocity at a
 * given time.
 */
package unnamed;

public interface FlingCalculator {
    long getDurationNanos(float f);

    float getDecelerationRate();

    float getDistance(float f, float f2);

    float getValueAtTime(float f, float f2, long j);

    float getVelocityAtTime(float f, long j);
}
