/*
 * Turns JSON node descriptions into Android views attached to a parent. buildViews accepts a node
 * with "Type", a wrapper with a "Nodes" array, or a bare array, and hands each node to buildView.
 * buildView creates the widget named by "Type", adds it to the parent, then applies its attributes
 * through ViewAttributes. A "Table" node is also filled by TableBuilder. JSON errors are shown to
 * the user as a long Toast instead of being thrown.
 */
package app.json.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonViewBuilder {

    private static View buildView(JSONObject jsonObject, ViewGroup parent) {
        View view = null;

        try {
            try {

                String type = jsonObject.getString("Type");

                // "Table" builds a populated table, while "TableLayout" in the chain below gives
                // an empty TableLayout.
                if (type.equals("Table")) {
                    view = new TableLayout(parent.getContext());
                    // The view is added before its attributes are applied, because addView gives
                    // it the parent's default layout params and the attributes then act on those
                    // params.
                    parent.addView(view);
                    ViewAttributes.applyAttributes(view, jsonObject);
                    TableBuilder.populateTable(jsonObject, (TableLayout) view);
                } else {

                    // Type names are matched exactly, so case matters: "textview" creates nothing.
                    if (type.equals("TextView")) {
                        view = new TextView(parent.getContext());
                    } else if (type.equals("TableLayout")) {
                        view = new TableLayout(parent.getContext());
                    } else if (type.equals("TableRow")) {
                        view = new TableRow(parent.getContext());
                    } else if (type.equals("CardView")) {
                        view = new CardView(parent.getContext());
                    } else if (type.equals("LinearLayout")) {
                        view = new LinearLayout(parent.getContext());
                    } else if (type.equals("View")) {
                        view = new View(parent.getContext());
                    } else if (type.equals("ImageView")) {
                        view = new ImageView(parent.getContext());
                    } else if (type.equals("HorizontalScrollView")) {
                        view = new HorizontalScrollView(parent.getContext());
                    }

                    if (view != null) {
                        parent.addView(view);
                    }

                    ViewAttributes.applyAttributes(view, jsonObject);

                }

            } catch (JSONException ex) {
                // Only JSONException reaches this Toast; a view already added to the parent stays
                // attached.
                Toast.makeText(parent.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Throwable ex) {
            // Any other failure returns the view created so far
        }

        return view;

    }

    public static void buildViews(Object nodesObject, ViewGroup parentView) {

        try {
            if (nodesObject == null) {
                // Do nothing
            } else if (nodesObject instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) nodesObject;
                // "Type" is checked first, so an object with both keys is built as one view and
                // its "Nodes" are not read here. An object with neither key is ignored.
                if (jsonObject.has("Type")) {
                    buildView(jsonObject, parentView);
                } else if (jsonObject.has("Nodes")) {
                    buildViews(((JSONObject) nodesObject).getJSONArray("Nodes"), parentView);
                }
            } else if (nodesObject instanceof JSONArray) {
                // getJSONObject throws on a non-object element, which ends the loop at the Toast.
                // Views built from earlier elements stay in the parent.
                for (int i = 0; i < ((JSONArray) nodesObject).length(); i++) {
                    buildView(((JSONArray) nodesObject).getJSONObject(i), parentView);
                }
            }
        } catch (JSONException ex) {
            Toast.makeText(parentView.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
