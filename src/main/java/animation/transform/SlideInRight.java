/*
 * Slides a view in from the right, starting translationX at the root view's width and ending at 0.
 */
package animation.transform;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInRight implements AnimatorProvider {
    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0)};
    }
}
