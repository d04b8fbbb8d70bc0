package app.json.view;

import android.content.Context;

class DimensionParser {

    private static int dpToPx(int dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero, for example 3dp at density 2.75 gives 8 px.
        return (int) (dp * scale);
    }

    private static int spToPx(int sp, Context context) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale);
    }

    public static int parseDimension(String value, Context context) {
        // The last two characters are taken as the unit when they are letters, so "16dp" gives
        // "dp" and a plain number such as "120" has none.
        String type = value.matches(".*[a-zA-Z]{2}") ? value.substring(value.length() - 2) : "";

        int intValue;

        try {
            // replace strips every occurrence of the suffix, not just the last one; for example
            // "12px" gives "12px" minus "px", which is 12.
            intValue = Integer.parseInt(value.replace(type, ""));
        } catch (NumberFormatException ex) {
            // Any value without an integer body, such as "1.5dp", becomes 0.
            return 0;
        }

        if (type.equalsIgnoreCase("dp")) {
            return dpToPx(intValue, context);
        } else if (type.equalsIgnoreCase("sp")) {
            return spToPx(intValue, context);
        }

        // A plain number and other two-letter suffixes fall through as raw pixels, but only if
        // removing them left a valid integer.
        return intValue;

    }

}
