/*
 * Static helpers that run property animations on views supplied by the caller. They cover a
 * spinning rise for a collect action, two halves that tilt apart and drop for uncollecting, a
 * prompt that stays shown and then fades and clears, and an endless rotation with a vertical bob.
 * Each call builds fresh animators and none of them is returned. Views made visible at the start
 * are hidden again only where an end listener does so.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils {

    /**
     * Shows animIv, spins it one full turn while moving it up to 10dp below collect's top over 500
     * ms, then sets collect's image to the star drawable.
     */
    public static void collectAnim(Context context,final ImageView animIv, final ImageView collect) {

        ViewUtils.visible(animIv);
        float top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // Both tops are parent-relative, so the views must be laid out in the same parent.
        // Example: tops 300px and 100px with 10dp = 30px give 230, animated to -230 (upwards).
        float translationY = animIv.getTop() - collect.getTop() + top;

        ObjectAnimator alp = ObjectAnimator.ofFloat(animIv, "rotation", 0, 360);
        // The repeat count stays at its default of zero, so the rotation plays once.
        alp.setRepeatMode(-1);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(animIv, "translationY", 0, -translationY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alp, translationYAnim);
        set.setDuration(500).start();
        // The listener is added after start but still receives the end callback, which arrives on
        // a later frame.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only collect changes here; animIv keeps its final rotation and offset.
                collect.setImageResource(R.drawable.star);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Sets the collect icon at once, then plays lanimIv and ranimIv as mirrored halves over 200
     * ms. Each half turns 45 degrees outward, shifts 8px sideways, falls 30dp and fades to 80
     * percent.
     */
    public static void cancelCollectedAnim(Context context, final ImageView lanimIv, final ImageView ranimIv, ImageView collect) {

        collect.setImageResource(R.drawable.star);
        ViewUtils.visible(lanimIv, ranimIv);

        float translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());

        ObjectAnimator lRotationAnim = ObjectAnimator.ofFloat(lanimIv, "rotation", 0, -45);
        ObjectAnimator lTranslationXAnim = ObjectAnimator.ofFloat(lanimIv, "translationX", 0, -8f);
        ObjectAnimator lTranslationYAnim2 = ObjectAnimator.ofFloat(lanimIv, "translationY", 0, translationY);
        ObjectAnimator lAlphaAnim = ObjectAnimator.ofFloat(lanimIv, "alpha", 1f, 0.8f);

        AnimatorSet lAnimSet = new AnimatorSet();
        lAnimSet.playTogether(lRotationAnim, lTranslationXAnim, lTranslationYAnim2, lAlphaAnim);
        lAnimSet.setDuration(200).start();


        ObjectAnimator rRotationAnim = ObjectAnimator.ofFloat(ranimIv, "rotation", 0, 45);
        ObjectAnimator rTranslationXAnim = ObjectAnimator.ofFloat(ranimIv, "translationX", 0, 8f);
        ObjectAnimator rTranslationYAnim2 = ObjectAnimator.ofFloat(ranimIv, "translationY", 0, translationY);
        ObjectAnimator rAlphaAnim = ObjectAnimator.ofFloat(ranimIv, "alpha", 1, 0.8f);

        AnimatorSet rAnimSet = new AnimatorSet();

        rAnimSet.playTogether(rRotationAnim, rTranslationXAnim, rTranslationYAnim2, rAlphaAnim);
        rAnimSet.setDuration(200).start();
        // Only the right-hand set has an end listener. Both sets have the same duration and start
        // together, so both halves are hidden once the right one finishes.
        rAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewUtils.gone(lanimIv, ranimIv);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    public static void showDownloadPrompt(final TextView mRefreshPromptTxt) {
        ViewUtils.visible(mRefreshPromptTxt);
        // Animating alpha from 1 to 1 changes nothing visible; it only acts as a 300 ms timer
        // before hideDownloadPrompt runs.
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(mRefreshPromptTxt, "alpha", 1.0f, 1.0f);
        showAnim.removeAllListeners();
        showAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                hideDownloadPrompt(mRefreshPromptTxt);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        showAnim.setDuration(300).start();
    }

    public static void hideDownloadPrompt(final TextView mRefreshPromptTxt) {
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(mRefreshPromptTxt, "alpha", 1.0f, 0.4f);
        // The fade starts 2000 ms after this call and lasts 300 ms. The prompt therefore stays up
        // about 300 + 2000 + 300 = 2600 ms from showDownloadPrompt.
        hideAnim.setStartDelay(2000);
        hideAnim.removeAllListeners();
        hideAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The fade only reaches 40 percent, then the text is cleared and the view is
                // hidden outright.
                mRefreshPromptTxt.setText("");
                ViewUtils.gone(mRefreshPromptTxt);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hideAnim.setDuration(300).start();
    }

    /**
     * Starts two infinite linear animations on view. One is a full counter-clockwise turn every 60
     * s about a point 100dp from its top-left corner. The other is a bob from -15px to 15px and
     * back every 3 s.
     */
    public static void earthAnim(Context context, View view) {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 360, 0)
                .setDuration(60 * 1000);
        view.setPivotX(ViewUtils.dip2px(context, 100));
        view.setPivotY(ViewUtils.dip2px(context, 100));
        // A linear interpolator keeps the turning speed even, so each 60 s cycle joins the next
        // without a visible slowdown.
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();
        animators.add(anim);

        ObjectAnimator translateYAnim = ObjectAnimator
                .ofFloat(view, "translationY", -15, 15, -15)
                .setDuration(3000);
        translateYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        translateYAnim.setInterpolator(new LinearInterpolator());
        translateYAnim.start();
        animators.add(translateYAnim);

        AnimatorSet animgroup = new AnimatorSet();
        // Because both children repeat infinitely, the set never reaches its end.
        animgroup.playTogether(animators);
        animgroup.start();
    }
}
