// Stand-in for AndroidX AppCompat's action mode (androidx.appcompat.view.ActionMode) and its Callback:
// as AppCompat does, a contextual bar laid over the activity's action bar (over the top of its content
// where it has none), with its close button (an AppCompatImageView with the id action_mode_close_button),
// a title and the items of its menu.
package androidx.appcompat.view;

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

public class ActionMode {

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }

    private final Activity activity;
    private final Callback callback;
    private final LinearLayout bar;
    private final TextView title;
    private final LinearLayout items;
    private final Menu menu;
    private final int height;

    private ActionMode(Activity activity, Callback callback) {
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
        close.setOnClickListener(v -> finish());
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
    public static ActionMode start(Activity activity, Callback callback) {
        ActionMode mode = new ActionMode(activity, callback);
        if (!callback.onCreateActionMode(mode, mode.menu)) return null;
        mode.invalidate();
        // Over an action bar, as AppCompat's mode bar, so that it covers none of the content.
        ViewGroup parent = activity.getActionBar() == null ? null
                : activity.findViewById(activity.getResources().getIdentifier("action_bar_container", "id", "android"));
        if (parent == null) parent = activity.findViewById(android.R.id.content);
        parent.addView(mode.bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mode.height, Gravity.TOP));
        return mode;
    }

    public MenuInflater getMenuInflater() {
        return activity.getMenuInflater();
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Prepares the menu again and shows its visible items. */
    public void invalidate() {
        callback.onPrepareActionMode(this, menu);
        items.removeAllViews();
        // Every visible item gets its own button on the bar; AppCompat instead puts items not
        // marked to show as actions, or that don't fit, in an overflow menu.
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
            view.setOnClickListener(v -> callback.onActionItemClicked(this, item));
            items.addView(view, new LinearLayout.LayoutParams(height, height));
        }
    }

    public void finish() {
        if (bar.getParent() == null) return;
        ((ViewGroup) bar.getParent()).removeView(bar);
        callback.onDestroyActionMode(this);
    }
}
