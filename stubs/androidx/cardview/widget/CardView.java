// Stand-in for AndroidX CardView (androidx.cardview.widget.CardView): a FrameLayout on a rounded card
// background (white unless the layout gives one), raised by its elevation.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    private float radius;
    private float cardElevation;
    private boolean useCompatPadding;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        // Reads none of CardView's own layout attributes (card color, corner radius, elevation,
        // compat padding), which the library's constructor applies; only the setters change them
        // here.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            setBackground(card);
            setRadius(2 * density);
        }
        setCardElevation(2 * density);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) ((GradientDrawable) background.mutate()).setCornerRadius(radius);
        updatePadding();
    }

    public void setCardElevation(float elevation) {
        cardElevation = elevation;
        setElevation(elevation);
        updatePadding();
    }

    /** With compat padding the card keeps room around itself for its shadow. */
    public void setUseCompatPadding(boolean useCompatPadding) {
        this.useCompatPadding = useCompatPadding;
        updatePadding();
    }

    private void updatePadding() {
        if (!useCompatPadding) return;
        float corner = (float) (1 - Math.cos(Math.toRadians(45))) * radius;
        int horizontal = (int) Math.ceil(cardElevation + corner);
        int vertical = (int) Math.ceil(cardElevation * 1.5f + corner);
        setPadding(horizontal, vertical, horizontal, vertical);
    }
}
