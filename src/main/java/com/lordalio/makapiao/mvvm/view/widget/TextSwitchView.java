/*
 * Shows one string at a time from a list, and on each handler message 1 animates the next string
 * in, wrapping to the first after the last. The constructor builds the text children through the
 * view factory, sets slide-and-fade animations, then applies color and size attributes to every
 * child. setData must be called before messages arrive, and messages are ignored while the list is
 * null or empty. stopTimer cancels and clears the timer fields.
 */
package com.lordalio.makapiao.mvvm.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.lordalio.makapiao.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    @SuppressLint({"HandlerLeak"})
    public final Handler handler;
    public final Context context;
    public List<String> data;
    /**
     * -1 means nothing has been shown yet, so the first message moves to index 0.
     */
    public int currentIndex;
    /**
     * makeView overwrites this on each call, so after setup it holds the last child created, which
     * is not necessarily the one on screen.
     */
    public TextView textView;
    public Timer timer;
    public TimerTask timerTask;
    public float textSize;
    public int textColor;

    public TextSwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.currentIndex = -1;
        // A Handler built without a Looper runs handleMessage on the looper of the thread that
        // created the view, which is where setText has to run.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // message 1 switches to the next item of the data list; an empty list has none
                if (message.what == 1 && data != null && !data.isEmpty()) {
                    currentIndex = getNextIndex();
                    setText(data.get(currentIndex));
                }
            }
        };
        this.context = context;
        setForegroundGravity(Gravity.CENTER);
        // setFactory calls makeView, which creates textView
        setFactory(this);
        // Incoming text starts 100 px below its place and rises while fading in. Outgoing text
        // moves 100 px up while fading out. Both take 2000 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(2000);
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(translateAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        animationSet2.setDuration(2000);
        setInAnimation(animationSet);
        setOutAnimation(animationSet2);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TextSwitchView);
        // Attribute 0 is the color and attribute 1 the size. When they are unset, the color falls
        // back to text_empty_view and the size to 12 px, replacing the white 12 dip set in
        // makeView.
        this.textColor = obtainStyledAttributes.getColor(0, ContextCompat.getColor(context, R.color.text_empty_view));
        this.textSize = obtainStyledAttributes.getDimension(1, 12.0f);
        // setFactory made both children, so each one takes the attributes.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(this.textColor);
            // In pixels, matching what getDimension returns.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        }
    }

    public final TextView getTextView() {
        return this.textView;
    }

    @Override
    public View makeView() {
        this.textView = new TextView(this.context);
        this.textView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        this.textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        this.textView.setLayoutParams(layoutParams);
        return this.textView;
    }

    public final void setData(List<String> list) {
        this.data = list;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Leaves timer null whether or not one existed. When a timer is present, timerTask is expected
     * to be set as well.
     */
    public final void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.purge();
            timer.cancel();
            this.timerTask.cancel();
            this.timerTask = null;
        }
        this.timer = null;
    }

    /**
     * Wraps past the end by subtracting the list size: with 3 items, index 2 gives 3, which
     * exceeds 2 and becomes 0. From -1 it returns 0, and with null data it returns currentIndex +
     * 1 unwrapped.
     */
    public final int getNextIndex() {
        int i = this.currentIndex + 1;
        if (this.data != null && i > this.data.size() - 1) {
            i -= this.data.size();
        }
        return i;
    }
}
