/*
 * Fills a TableLayout from three JSON parts. TABLE_FORMAT holds colours, sizes, gravity and
 * padding, COL_FORMAT holds one entry per column with a weight, and TABLE_DATA holds one object
 * per row. A header row is built from the column entries, then one row per data object with
 * alternating backgrounds. Any exception stops the build at the Toast in populateTable, leaving
 * rows already added in the table.
 */
package app.json.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableBuilder {

    /**
     * The product is truncated, not rounded: 10 dp at density 2.75 gives 27.5, which becomes 27.
     */
    public static int dpToPixels(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }


    public static void populateTable(JSONObject tableJson, TableLayout table) {

        try {

            // TABLE FORMAT
            JSONObject tableFormatObject = tableJson.getJSONObject("TABLE_FORMAT");

            // COL FORMAT
            JSONArray colFormatObject = tableJson.getJSONArray("COL_FORMAT");

            // TABLE DATA
            JSONArray tableDataJsonArray = tableJson.getJSONArray("TABLE_DATA");

            // Parse table format properties
            int backgroundColor = Color.parseColor(tableFormatObject.getString("BG_COLOR"));
            // The border width is used as raw pixels for each cell's margins, not converted from
            // dp. The table background set below shows through those gaps as grid lines.
            int borderWidth = tableFormatObject.getInt("BORDER_WIDTH");
            int headerBackgroundColor = Color.parseColor(tableFormatObject.getString("H_BG_COLOR"));
            int headerTextColor = Color.parseColor(tableFormatObject.getString("H_TXT_COLOR"));
            int rowBackgroundColorOdd = Color.parseColor(tableFormatObject.getString("R_O_BG_COLOR"));
            int rowBackgroundColorEven = Color.parseColor(tableFormatObject.getString("R_E_BG_COLOR"));
            int rowTextColor = Color.parseColor(tableFormatObject.getString("R_TXT_COLOR"));
            // Minimum heights are given in dp and converted. Text sizes are passed to
            // setTextSize(float), which reads them as sp.
            int headerMinHeight = dpToPixels(tableFormatObject.getInt("H_MIN_HEIGHT"), table.getContext());
            int rowMinHeight = dpToPixels(tableFormatObject.getInt("R_MIN_HEIGHT"), table.getContext());
            int headerTextSize = tableFormatObject.getInt("H_TXT_SIZE");
            int rowTextSize = tableFormatObject.getInt("R_TXT_SIZE");

            table.setBackgroundColor(backgroundColor);

            // HEADER

            Context context = table.getContext();
            TableRow headerRow = new TableRow(context);

            // There is one header cell per COL_FORMAT entry. CellAttributes is applied after the
            // shared format, so the column's own values come last.
            for (int col = 0; col < colFormatObject.length(); col++) {

                JSONObject columnData = colFormatObject.getJSONObject(col);

                TextView cell = new TextView(context);

                cell.setMinHeight(headerMinHeight);
                cell.setBackgroundColor(headerBackgroundColor);
                cell.setTextColor(headerTextColor);
                cell.setTextSize(headerTextSize);

                setCellGravity(cell, tableFormatObject.getString("CELL_GRAVITY"));
                setCellPadding(cell, tableFormatObject.get("H_CELL_PADDING"));

                TableRow.LayoutParams params = new TableRow.LayoutParams();
                // A width of 0 with a weight divides the row width by weight, so weights 1 and 3
                // give 25% and 75%.
                params.weight = columnData.getInt("weight");
                params.width = 0;
                params.height = TableRow.LayoutParams.MATCH_PARENT;

                params.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
                cell.setLayoutParams(params);
                CellAttributes.applyAttributes(cell, columnData);

                headerRow.addView(cell);
            }

            table.addView(headerRow);

            // ROWS

            boolean rowAlternate = false;

            // rowAlternate flips before each row and starts as true for the first one. So rows 1,
            // 3 and 5 get R_O_BG_COLOR and rows 2 and 4 get R_E_BG_COLOR.
            for (int row = 1; row <= tableDataJsonArray.length(); row++) {

                JSONObject rowData = tableDataJsonArray.getJSONObject(row-1);

                rowAlternate = !rowAlternate;
                TableRow tableRow = new TableRow(context);

                for (int col = 0; col < colFormatObject.length(); col++) {

                    JSONObject columnData = colFormatObject.getJSONObject(col);

                    TextView cell = new TextView(context);

                    setCellGravity(cell, tableFormatObject.getString("CELL_GRAVITY"));
                    cell.setMinHeight(rowMinHeight);

                    setCellPadding(cell, tableFormatObject.get("R_CELL_PADDING"));

                    cell.setTextColor(rowTextColor);
                    cell.setTextSize(rowTextSize);

                    TableRow.LayoutParams params = new TableRow.LayoutParams();
                    params.weight = columnData.getInt("weight");
                    params.width = 0;
                    params.height = TableRow.LayoutParams.MATCH_PARENT;

                    params.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
                    cell.setLayoutParams(params);

                    if(rowAlternate) {
                        cell.setBackgroundColor(rowBackgroundColorOdd);
                    } else {
                        cell.setBackgroundColor(rowBackgroundColorEven);
                    }

                    // Column index col reads the key "F" + col, so column 0 reads "F0". A missing
                    // key throws and ends the table at that row.
                    Object cellValue = rowData.get("F" + col);

                    // A string value becomes the cell text. Any other value is cast to JSONObject
                    // and passed to CellAttributes, so a number makes the cast throw.
                    if (cellValue instanceof String) {
                        cell.setText(cellValue.toString());
                    } else {
                        CellAttributes.applyAttributes(cell, (JSONObject) cellValue);
                    }

                    tableRow.addView(cell);

                }

                table.addView(tableRow);

            }

        } catch (Exception ex) {
            // The message of whatever exception stopped the build is shown; rows added earlier
            // stay visible.
            Toast.makeText(table.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Matching is case-insensitive, so "C" or "Center" both give CENTER. Any unrecognised value
     * returns without changing the gravity.
     */
    static void setCellGravity(TextView cell, String align) {
        align = align.toLowerCase();

        int gravity;

        if(align.equals("center") || align.equals("c")) {
            gravity = android.view.Gravity.CENTER;
        } else if(align.equals("right") || align.equals("r")) {
            gravity = android.view.Gravity.RIGHT;
        } else if(align.equals("left") || align.equals("l")) {
            gravity = android.view.Gravity.LEFT;
        } else {
            return;
        }

        cell.setGravity(gravity);

    }

    /**
     * A String sets the same dp value on all four sides, so "8" at density 2.0 gives 16 px each. A
     * JSONObject needs "left", "right", "top" and "bottom"; a missing key skips the padding. Any
     * other type leaves the padding as it was, and an unparsable number throws
     * NumberFormatException to the caller.
     */
    static void setCellPadding(View view, Object padding) {

        // Same padding on all sides
        if(padding instanceof String) {
            float paddingPixels = Float.parseFloat(padding.toString());
            int pixels = dpToPixels(paddingPixels, view.getContext());
            view.setPadding(pixels, pixels, pixels, pixels);
        } else if(padding instanceof JSONObject) {
            try {
                JSONObject paddingv = (JSONObject) padding;
                int paddingLeft = dpToPixels(Float.parseFloat(paddingv.getString("left")), view.getContext());
                int paddingRight = dpToPixels(Float.parseFloat(paddingv.getString("right")), view.getContext());
                int paddingTop = dpToPixels(Float.parseFloat(paddingv.getString("top")), view.getContext());
                int paddingBottom = dpToPixels(Float.parseFloat(paddingv.getString("bottom")), view.getContext());
                // setPadding takes left, top, right, bottom, which differs from the order the
                // values are read above.
                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            } catch (JSONException ignore) {
            }
        }

    }
}
