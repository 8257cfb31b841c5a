/*
 * A vertical LinearLayout with a title TextView as child 0 and a summary TextView as child 1. It
 * is made clickable so the whole view can take one click listener.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button with a title, a summary below it and an image left of the title.
 */
public class ComplexButton extends LinearLayout {

    private final TextView title;

    private final TextView summary;

    public ComplexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        title = new TextView(context);
        summary = new TextView(context);
        addView(title);
        addView(summary);
    }

    public void setTitleText(int resId) {
        title.setText(resId);
    }

    public void setSummaryText(CharSequence text) {
        summary.setText(text);
    }

    public void setSummaryText(int resId) {
        summary.setText(resId);
    }

    /**
     * Draws the image at the left edge of the title at its own size; passing 0 clears it.
     */
    public void setLeftImage(int resId) {
        title.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
