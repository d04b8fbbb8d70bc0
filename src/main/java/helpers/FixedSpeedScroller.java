package helpers;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls always take the given duration, whatever duration the caller asks for.
 */
public class FixedSpeedScroller extends Scroller {
    private final int duration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    /**
     * The duration the caller asks for is replaced by the one given to the constructor.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
