// Stand-in for androidx.recyclerview:recyclerview (LinearLayoutManager): lays the items in a vertical or
// horizontal row, optionally reversed, and scrolls one into view.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = VERTICAL;
    private boolean reverse;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Any value but VERTICAL lays items out horizontally, while the library throws
     * IllegalArgumentException for other values.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.relayout();
        }
    }

    public void setReverseLayout(boolean reverse) {
        this.reverse = reverse;
        if (recyclerView != null) {
            recyclerView.bindAll();
        }
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    @Override
    boolean isReversed() {
        return reverse;
    }
}
