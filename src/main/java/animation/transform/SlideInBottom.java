/*
 * Slides a view up into place, starting translationY at the view's own measured height and ending
 * at 0, so the view must already be measured.
 */
package animation.transform;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInBottom implements AnimatorProvider {
    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)};
    }
}
