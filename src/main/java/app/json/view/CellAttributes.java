/*
 * Applies the text attributes of a JSON node to a view, which must be a TextView. Each attribute
 * is applied only when its key is present, so the view keeps its current value for any missing
 * key. parseGravity turns a gravity string into Gravity flags and is shared with
 * LinearLayoutAttributes.
 */
package app.json.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text attributes of a table cell or a TextView node: text, textSize, textColor, gravity, textStyle.
 */
public class CellAttributes {

    public static void applyAttributes(View view, JSONObject node) throws JSONException {
        // A view that is not a TextView throws ClassCastException here, before any attribute is
        // applied.
        TextView textView = (TextView) view;
        if (node.has("text")) {
            textView.setText(node.getString("text"));
        }
        if (node.has("textSize")) {
            Object size = node.get("textSize");
            if (size instanceof Number) {
                // A JSON number goes through setTextSize(float), which TextView reads as scaled
                // pixels (sp).
                textView.setTextSize(((Number) size).floatValue());
            } else {
                // Any other value is turned into a string, converted by DimensionParser with the
                // view's context, and applied as raw pixels.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionParser.parseDimension(size.toString(), view.getContext()));
            }
        }
        if (node.has("textColor")) {
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; an unknown string
            // throws IllegalArgumentException.
            textView.setTextColor(Color.parseColor(node.getString("textColor")));
        }
        if (node.has("gravity")) {
            textView.setGravity(parseGravity(node.getString("gravity")));
        }
        if (node.has("textStyle")) {
            // Matched by substring, case-insensitive: "Bold|Italic" sets both flags, giving
            // BOLD_ITALIC; a string holding neither gives NORMAL.
            String style = node.getString("textStyle").toLowerCase();
            int typeface = Typeface.NORMAL;
            if (style.contains("bold")) typeface |= Typeface.BOLD;
            if (style.contains("italic")) typeface |= Typeface.ITALIC;
            // Keeps the current font family and changes only the style.
            textView.setTypeface(textView.getTypeface(), typeface);
        }
    }

    /**
     * "center", "right|center_vertical" and the like; unknown parts are ignored.
     */
    static int parseGravity(String value) {
        // Parts are lower-cased, split on "|" and trimmed, then OR-ed together; an empty or
        // unknown string gives NO_GRAVITY. Example: "Right | center_vertical" gives RIGHT |
        // CENTER_VERTICAL.
        int gravity = Gravity.NO_GRAVITY;
        for (String part : value.toLowerCase().split("\\|")) {
            switch (part.trim()) {
                case "center": gravity |= Gravity.CENTER; break;
                case "center_vertical": gravity |= Gravity.CENTER_VERTICAL; break;
                case "center_horizontal": gravity |= Gravity.CENTER_HORIZONTAL; break;
                case "left": gravity |= Gravity.LEFT; break;
                case "right": gravity |= Gravity.RIGHT; break;
                case "start": gravity |= Gravity.START; break;
                case "end": gravity |= Gravity.END; break;
                case "top": gravity |= Gravity.TOP; break;
                case "bottom": gravity |= Gravity.BOTTOM; break;
            }
        }
        return gravity;
    }
}
