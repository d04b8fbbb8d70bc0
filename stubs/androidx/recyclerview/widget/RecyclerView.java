// Stand-in for androidx.recyclerview:recyclerview (RecyclerView): every item of the adapter gets a view,
// made and bound by the adapter, in a scrolling LinearLayout laid out as the layout manager says.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int NO_POSITION = -1;

    private final LinearLayout items;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private FrameLayout scroller;
    private LayoutManager layout;
    private Adapter adapter;
    private int pendingScroll = NO_POSITION;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        // A null layout manager throws NullPointerException, while the library accepts null.
        layout.recyclerView = this;
        relayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        holders.clear();
        items.removeAllViews();
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        bindAll();
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    void relayout() {
        if (scroller != null) {
            scroller.removeAllViews();
            removeView(scroller);
        }
        boolean vertical = layout.isVertical();
        if (vertical) {
            scroller = new ScrollView(getContext());
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setFillViewport(true);
            scroller = scroll;
        }
        scroller.setVerticalScrollBarEnabled(false);
        scroller.setHorizontalScrollBarEnabled(false);
        items.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        scroller.addView(items, new FrameLayout.LayoutParams(vertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
        addView(scroller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bindAll();
    }

    /**
     * Keeps one holder per item and rebinds all of them on each change, while the library creates
     * and binds views only for visible items and recycles them.
     */
    void bindAll() {
        if (adapter == null || layout == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (holders.isEmpty() && count > 0 && layout.isReversed()) {
            scrollToPosition(0);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1).position = NO_POSITION;
        }
        while (holders.size() < count) {
            // Always passes view type 0, while the library passes getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(items, 0);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (!(params instanceof MarginLayoutParams)) {
                params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
            }
            MarginLayoutParams margins = (MarginLayoutParams) params;
            holder.margins.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            holders.add(holder);
        }
        items.removeAllViews();
        for (int i = 0; i < count; i++) {
            holders.get(i).position = i;
        }
        for (int i = 0; i < count; i++) {
            bind(holders.get(i));
            items.addView(holders.get(layout.isReversed() ? count - 1 - i : i).itemView);
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder) {
        adapter.onBindViewHolder(holder, holder.position);
        Rect sum = new Rect(holder.margins);
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, holder.itemView, this, state);
            // Offsets are added to the item's own margins, while the library applies them as
            // insets around the child; decorations cannot draw here, as onDraw and onDrawOver are
            // absent.
            sum.left += offsets.left;
            sum.top += offsets.top;
            sum.right += offsets.right;
            sum.bottom += offsets.bottom;
        }
        MarginLayoutParams params = (MarginLayoutParams) holder.itemView.getLayoutParams();
        params.setMargins(sum.left, sum.top, sum.right, sum.bottom);
        holder.itemView.setLayoutParams(params);
    }

    void rebind(int position) {
        if (layout != null && position >= 0 && position < holders.size()) {
            bind(holders.get(position));
        }
    }

    /**
     * Package-private here, while the library's scrollToPosition is public.
     */
    void scrollToPosition(int position) {
        pendingScroll = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingScroll >= 0 && pendingScroll < holders.size()) {
            View item = holders.get(pendingScroll).itemView;
            scroller.scrollTo(layout.isVertical() ? 0 : item.getLeft(), layout.isVertical() ? item.getTop() : 0);
        }
        pendingScroll = NO_POSITION;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        final Rect margins = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract boolean isVertical();

        abstract boolean isReversed();
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }
}
