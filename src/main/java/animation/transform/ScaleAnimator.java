/*
 * Grows a view from a starting scale up to full size, with half size as the default. It returns
 * two separate animators, one for scaleX and one for scaleY, sharing the same range.
 */
package animation.transform;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimator implements AnimatorProvider {

    private final float startScale;

    public ScaleAnimator() {
        this(0.5f);
    }

    public ScaleAnimator(float startScale) {
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)
        };
    }
}
