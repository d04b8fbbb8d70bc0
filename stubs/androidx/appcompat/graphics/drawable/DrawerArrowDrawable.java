// Stand-in for AndroidX AppCompat (androidx.appcompat.graphics.drawable.DrawerArrowDrawable): the three-bar
// "menu" icon of the drawer toggle.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DrawerArrowDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Always starts black, whereas AppCompat's drawable takes its color, bar sizes and gap
        // from the theme's drawer-arrow style.
        paint.setColor(0xFF000000);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float length = 18 * density, thickness = 2 * density, gap = 3 * density;
        float left = b.exactCenterX() - length / 2, top = b.exactCenterY() - thickness * 1.5f - gap;
        for (int i = 0; i < 3; i++) {
            float y = top + i * (thickness + gap);
            canvas.drawRect(left, y, left + length, y + thickness, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(24 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(24 * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
