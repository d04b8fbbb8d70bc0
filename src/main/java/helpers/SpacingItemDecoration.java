/*
 * RecyclerView decoration that spaces items vertically, with a gap above each one and extra room
 * after the last.
 */
package helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts {@code spacing} px above every item and {@code endSpacing} px below the last one.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int endSpacing;

    public SpacingItemDecoration(int spacing, int endSpacing) {
        this.spacing = spacing;
        this.endSpacing = endSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With five items only position 4 gets endSpacing below; with no adapter set, no item
        // counts as last.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        outRect.set(0, spacing, 0, last ? endSpacing : 0);
    }
}
