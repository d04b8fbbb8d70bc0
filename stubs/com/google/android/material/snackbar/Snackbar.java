// Stand-in for com.google.android.material:material (Snackbar): a bar with the message at the bottom of the
// screen's content, taken away after its duration.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private static final int LONG_DURATION_MS = 2750;

    private final FrameLayout parent;
    private final TextView view;

    private Snackbar(FrameLayout parent, CharSequence text) {
        this.parent = parent;
        view = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundColor(Color.parseColor("#323232"));
        view.setTextColor(Color.WHITE);
        view.setText(text);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout fallback = null;
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at instanceof FrameLayout) {
                if (at.getId() == android.R.id.content) {
                    return new Snackbar((FrameLayout) at, text);
                }
                fallback = (FrameLayout) at;
            }
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(fallback, text);
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Every bar stays 2750 ms here, whatever duration make got. Each show adds its bar at
        // once, while the library queues snackbars so one shows at a time.
        view.postDelayed(() -> parent.removeView(view), LONG_DURATION_MS);
    }
}
