// Stand-in for AndroidX AppCompat's action mode (androidx.appcompat.view.ActionMode, here i.b_2) and its
// Callback (i.b_2.a_2): as AppCompat does, a contextual bar laid over the activity's action bar (over the
// top of its content where it has none), with its close button (an AppCompatImageView with the id
// action_mode_close_button), a title and the items of its menu.
package i;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public class b_2 {

    public interface a_2 {
        /** onCreateActionMode. */
        boolean d(b_2 mode, Menu menu);

        /** onPrepareActionMode. */
        boolean c(b_2 mode, Menu menu);

        /** onActionItemClicked. */
        boolean a(b_2 mode, MenuItem item);

        /** onDestroyActionMode. */
        void b(b_2 mode);
    }

    private final Activity activity;
    private final a_2 callback;
    private final LinearLayout bar;
    private final TextView title;
    private final LinearLayout items;
    private final Menu menu;
    private final int height;

    private b_2(Activity activity, a_2 callback) {
        this.activity = activity;
        this.callback = callback;
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize, android.R.attr.colorPrimary});
        height = a.getDimensionPixelSize(0, Math.round(56 * activity.getResources().getDisplayMetrics().density));
        int color = a.getColor(1, Color.DKGRAY);
        a.recycle();

        bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(color);
        bar.setClickable(true);
        AppCompatImageView close = new AppCompatImageView(activity);
        close.setId(activity.getResources().getIdentifier("action_mode_close_button", "id", activity.getPackageName()));
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setScaleType(ImageView.ScaleType.CENTER);
        close.setOnClickListener(v -> c());
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        items = new LinearLayout(activity);
        bar.addView(close, new LinearLayout.LayoutParams(height, height));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        menu = new PopupMenu(activity, bar).getMenu();
    }

    /** Starts a mode for the activity; null when the callback declines it. */
    public static b_2 start(Activity activity, a_2 callback) {
        b_2 mode = new b_2(activity, callback);
        if (!callback.d(mode, mode.menu)) return null;
        mode.k();
        // Over an action bar, as AppCompat's mode bar, so that it covers none of the content.
        ViewGroup parent = activity.getActionBar() == null ? null
                : activity.findViewById(activity.getResources().getIdentifier("action_bar_container", "id", "android"));
        if (parent == null) parent = activity.findViewById(android.R.id.content);
        parent.addView(mode.bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mode.height, Gravity.TOP));
        return mode;
    }

    /** getMenuInflater. */
    public MenuInflater f() {
        return activity.getMenuInflater();
    }

    /** setTitle. */
    public void r(CharSequence text) {
        title.setText(text);
    }

    /** invalidate: prepares the menu again and shows its visible items. */
    public void k() {
        callback.c(this, menu);
        items.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            View view;
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(activity);
                icon.setImageDrawable(item.getIcon());
                icon.setScaleType(ImageView.ScaleType.CENTER);
                view = icon;
            } else {
                TextView text = new TextView(activity);
                text.setText(item.getTitle());
                text.setTextColor(Color.WHITE);
                text.setGravity(Gravity.CENTER);
                view = text;
            }
            view.setContentDescription(item.getTitle());
            view.setOnClickListener(v -> callback.a(this, item));
            items.addView(view, new LinearLayout.LayoutParams(height, height));
        }
    }

    /** finish. */
    public void c() {
        if (bar.getParent() == null) return;
        ((ViewGroup) bar.getParent()).removeView(bar);
        callback.b(this);
    }
}
