/*
 * A spring animation: each frame, OD moves value and velocity by deltaT using springForce. If a
 * new target is waiting in pendingTarget, the frame is split into two half-steps, the first toward
 * the old final position and the second toward the new one. The value is then clamped to at least
 * mMinValue. The frame reports the animation finished, and snaps it to the target, once both speed
 * and distance are under the spring's thresholds. springForce must be set before any frame runs.
 */
package dalvivan.me.lightbookkeeping;

import androidx.dynamicanimation.animation.DynamicAnimation;

import java.util.Objects;

public final class SpringAnimator extends DynamicAnimation<SpringAnimator> {
    public SpringForce springForce = null;
    /**
     * Float.MAX_VALUE means no target is waiting.
     */
    public float pendingTarget = Float.MAX_VALUE;

    public <K> SpringAnimator(K object, FloatProperty<K> property) {
        super(object, property);
    }

    @Override
    public boolean OD(long deltaT) {
        if (pendingTarget != Float.MAX_VALUE) {
            // Advance half the step toward the current target, then half toward the pending one.
            SpringForce force = this.springForce;
            double lastPosition = force.mFinalPosition;
            double position = mValue;
            double currentVelocity = mVelocity;
            // Integer division: a deltaT of 17 gives two half-steps of 8 each.
            long targetRemainder = deltaT / 2L;
            DynamicAnimation.MassState values = force.updateValues(position, currentVelocity, targetRemainder);
            SpringForce updatedForce = this.springForce;
            updatedForce.mFinalPosition = pendingTarget;
            // Clearing the waiting target sends the next frame down the single-step path.
            pendingTarget = Float.MAX_VALUE;
            values = updatedForce.updateValues(values.mValue, values.mVelocity, targetRemainder);
            mValue = values.mValue;
            mVelocity = values.mVelocity;
        } else {
            DynamicAnimation.MassState values = springForce.updateValues(mValue, mVelocity, deltaT);
            mValue = values.mValue;
            mVelocity = values.mVelocity;
        }
        // The lower bound is mMinValue, and Float.MAX_VALUE is the upper bound.
        mValue = Math.max(mValue, mMinValue);
        mValue = Math.min(mValue, Float.MAX_VALUE);
        float value = mValue;
        float velocity = mVelocity;
        SpringForce force = this.springForce;
        Objects.requireNonNull(force);
        // Both limits must hold. For example, a velocity under the threshold while the value is
        // still farther from the target than mValueThreshold keeps the animation running.
        if (Math.abs(velocity) < force.mVelocityThreshold && Math.abs(value - (float) force.mFinalPosition) < force.mValueThreshold) {
            // Snapping sets the value exactly on the target with zero velocity, so the final frame
            // does not leave a small residual offset.
            mValue = (float) this.springForce.mFinalPosition;
            mVelocity = 0.0f;
            return true;
        }
        return false;
    }

}
