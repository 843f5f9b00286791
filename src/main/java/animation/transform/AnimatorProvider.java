/*
 * Contract for building the animators that run on a given view.
 */
package animation.transform;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator[] createAnimators(View view);
}
