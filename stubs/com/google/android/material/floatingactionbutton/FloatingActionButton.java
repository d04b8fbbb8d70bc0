// Stand-in for com.google.android.material:material (FloatingActionButton): a round image button that
// hides and shows.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") != null) {
            return;
        }
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        TypedValue accent = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
            round.setColor(accent.data);
        }
        setBackground(round);
    }

    public void hide() {
        // Hides at once, without Material's shrink animation.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
