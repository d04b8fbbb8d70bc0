// Stand-in for com.google.android.material:material (NavigationView): the drawer's menu (app:menu) shown as
// a list of rows, kept to the items' visibility and titles; a tap on a row tells the listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends FrameLayout {
    private final Menu menu;
    private final List<TextView> rows = new ArrayList<>();
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue background = new TypedValue();
        if (getBackground() == null && context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)) {
            setBackgroundColor(background.data);
        }
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("menu")) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // Rows are made once, here, from the items inflated at construction, so items added to
        // getMenu() later get no row in this stub; the library's NavigationView shows them.
        // refreshRows only syncs visibility and title.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener's return value is ignored in this stub; in the library, true
                    // marks the item as checked.
                    listener.onNavigationItemSelected(item);
                }
            });
            rows.add(row);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll);
        refreshRows();
        getViewTreeObserver().addOnPreDrawListener(this::refreshRows);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private boolean refreshRows() {
        boolean unchanged = true;
        for (int i = 0; i < rows.size(); i++) {
            MenuItem item = menu.getItem(i);
            int visibility = item.isVisible() ? VISIBLE : GONE;
            if (rows.get(i).getVisibility() != visibility || !String.valueOf(item.getTitle()).equals(String.valueOf(rows.get(i).getText()))) {
                rows.get(i).setVisibility(visibility);
                rows.get(i).setText(item.getTitle());
                unchanged = false;
            }
        }
        return unchanged;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
