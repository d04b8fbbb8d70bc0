/*
 * Applies the attributes of a JSON layout node to a view, which must be a LinearLayout. Each
 * attribute is applied only when its key is present, and gravity strings go through
 * CellAttributes.parseGravity.
 */
package app.json.view;

import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attributes of a LinearLayout, TableLayout or TableRow node: orientation, gravity, weightSum and
 * its own layout_weight.
 */
public class LinearLayoutAttributes {

    public static void applyLinearLayoutAttributes(View view, JSONObject node) throws JSONException {
        LinearLayout layout = (LinearLayout) view;
        if (node.has("orientation")) {
            // Only "vertical" (any case) gives VERTICAL; any other value gives HORIZONTAL.
            layout.setOrientation(node.getString("orientation").equalsIgnoreCase("vertical")
                    ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        }
        if (node.has("gravity")) {
            layout.setGravity(CellAttributes.parseGravity(node.getString("gravity")));
        }
        if (node.has("weightSum")) {
            layout.setWeightSum((float) node.getDouble("weightSum"));
        }
        // Applied only once the view already has LinearLayout.LayoutParams from its parent; called
        // earlier, the weight is silently left out.
        if (node.has("layout_weight") && layout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layout.getLayoutParams()).weight = (float) node.getDouble("layout_weight");
            // Changing the params field does not trigger a layout pass by itself, so one is
            // requested.
            layout.requestLayout();
        }
    }
}
