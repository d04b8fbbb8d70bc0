package app.json.view;

import android.view.View;

import androidx.cardview.widget.CardView;

import org.json.JSONObject;

final class CardViewAttributes {

    /**
     * Throws ClassCastException if view is not a CardView, and JSONException for non-string
     * values.
     */
    public static void applyCardAttributes(View view, JSONObject cardViewObj) throws Exception {
        CardView cardView = (CardView) view;

        // Set card corner radius (convert dp/sp to pixels if necessary)
        if (cardViewObj.has("cardCornerRadius")) {
            int radiusInPx = DimensionParser.parseDimension(cardViewObj.getString("cardCornerRadius"), cardView.getContext());
            // Radius is passed as whole pixels; any fraction was dropped in DimensionParser.
            cardView.setRadius(radiusInPx);
        }

        // Set card elevation (convert dp/sp to pixels if necessary)
        if (cardViewObj.has("cardElevation")) {
            int elevationInPx = DimensionParser.parseDimension(cardViewObj.getString("cardElevation"), cardView.getContext());
            cardView.setCardElevation(elevationInPx);
        }

        // Set card compat padding
        if (cardViewObj.has("cardUseCompatPadding")) {
            String compatPadding = cardViewObj.getString("cardUseCompatPadding");
            // Accepts "true" or "t" in any case; every other value, including "1" or "yes", turns
            // compat padding off.
            cardView.setUseCompatPadding(compatPadding.equalsIgnoreCase("true") || compatPadding.equalsIgnoreCase("t"));
        }
    }
}
