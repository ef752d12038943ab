/*
 * Adapts an Animatable to AnimationState's start2 and stop2 hooks. Kind 0 calls the Animatable
 * directly. Any other kind casts it to j6 first and calls that type's start or stop.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableWrapper extends AnimationState
{
    /**
     * A non-zero kind requires the animatable to actually be a j6, or the cast throws when start2
     * or stop2 runs.
     */
    public final int kind;
    public final Animatable animatable;
    
    public AnimatableWrapper(final Animatable animatable, final int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }
    
    @Override
    public final void start2() {
        switch (kind) {
            default: {
                ((j6)animatable).start();
                return;
            }
            case 0: {
                animatable.start();
                return;
            }
        }
    }
    
    @Override
    public final void stop2() {
        switch (kind) {
            default: {
                ((j6)animatable).stop();
                return;
            }
            case 0: {
                animatable.stop();
                return;
            }
        }
    }
}
