// Stand-in for com.google.android.material:material (TabItem): a tab declared in a layout inside a
// TabLayout, which turns it into a tab with its text.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class TabItem extends View {
    final CharSequence text;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is read, not the icon.
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = values.getText(0);
        values.recycle();
    }
}
