// Stand-in for ExoPlayer v1's SubtitleLayout (not served): a view that shows the current cues as
// text at the bottom of the video, in the caption style and relative text size it is given. The
// cue and style types are the app's own copies of the v1 classes (unnamed.Cue2,
// unnamed.CaptionStyleCompat).
package com.google.android.exoplayer.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.CaptionStyleCompat;
import unnamed.Cue2;

public final class SubtitleLayout extends FrameLayout {

    private final TextView textView;

    private float fractionalTextSize = 0.0533f;

    public SubtitleLayout(Context context) {
        this(context, null);
    }

    public SubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(textView, params);
    }

    public void setCues(List<Cue2> cues) {
        StringBuilder builder = new StringBuilder();
        if (cues != null) {
            for (Cue2 cue : cues) {
                if (cue == null || cue.text == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(cue.text);
            }
        }
        textView.setText(builder.toString());
        textView.setVisibility(builder.length() == 0 ? INVISIBLE : VISIBLE);
    }

    public void setStyle(CaptionStyleCompat style) {
        textView.setTextColor(style.foregroundColor);
        textView.setBackgroundColor(style.backgroundColor);
        if (style.typeface != null) {
            textView.setTypeface(style.typeface);
        }
    }

    public void setFractionalTextSize(float fractionalTextSize) {
        this.fractionalTextSize = fractionalTextSize;
        applyTextSize(getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTextSize(h);
    }

    private void applyTextSize(int height) {
        if (height > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fractionalTextSize * height);
        }
    }
}
