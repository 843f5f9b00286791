/*
 * Fades a view in with one ObjectAnimator on the alpha property, from a chosen starting alpha
 * (fully transparent by default) to fully opaque.
 */
package animation.transform;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaAnimator implements AnimatorProvider {

    private final float startAlpha;

    public AlphaAnimator() {
        this(0.0f);
    }

    public AlphaAnimator(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)};
    }
}
