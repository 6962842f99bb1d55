/*
 * Builds two property animations. tada returns an unstarted ObjectAnimator that scales and wobbles
 * one view. animateSampleOne builds and starts a set across three views at once. Neither method
 * keeps any state between calls.
 */
package com.fenvaro.jkd.utils;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationUtil {

    /**
     * "tada" 提示动画：缩小后放大并左右摆动，约 1 秒。返回时尚未开始，由调用者 start()。
     */
    public static ObjectAnimator tada(View view) {
        // Keyframe fractions are shares of the 1000 ms duration. The scale drops to 0.9 for 0–200
        // ms, reaches 1.1 by 300 ms, holds until 900 ms and returns to 1 at 1000 ms. X and Y use
        // the same values, so the view keeps its proportions.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f));
        // From 300 ms to 900 ms the rotation alternates between +3° and −3° every 100 ms, after a
        // −3° hold from 100 to 200 ms, and it ends at 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -3f), Keyframe.ofFloat(.2f, -3f),
                Keyframe.ofFloat(.3f, 3f), Keyframe.ofFloat(.4f, -3f), Keyframe.ofFloat(.5f, 3f),
                Keyframe.ofFloat(.6f, -3f), Keyframe.ofFloat(.7f, 3f), Keyframe.ofFloat(.8f, -3f),
                Keyframe.ofFloat(.9f, 3f), Keyframe.ofFloat(1f, 0f));
        // All three holders drive one animator and share its timing; setDuration returns the same
        // ObjectAnimator, so it can be returned directly.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(1000);
    }

    /**
     * 医生详情页头部入场动画：头像放大淡入，标题栏淡入，底部栏自下而上滑入。
     */
    public static void animateSampleOne(View bottom, View head, View title) {
        AnimatorSet set = new AnimatorSet();
        // All six animators start together, and the set's 600 ms duration applies to each of them.
        set.playTogether(
                ObjectAnimator.ofFloat(head, View.SCALE_X, 0.3f, 1f),
                ObjectAnimator.ofFloat(head, View.SCALE_Y, 0.3f, 1f),
                ObjectAnimator.ofFloat(head, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(title, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(bottom, View.TRANSLATION_Y, 200f, 0f),
                ObjectAnimator.ofFloat(bottom, View.ALPHA, 0f, 1f));
        set.setDuration(600);
        // Started here; the caller gets no handle to cancel it.
        set.start();
    }
}
