/*
 * Copies values from a JSON object onto an existing Android View: layout size and margins,
 * padding, visibility, transforms, click state, background colour and scrollbars. Type-specific
 * keys are then handed to one matching attribute processor, and any "Nodes" value is passed to
 * JsonViewBuilder to build children inside this view. Everything runs inside one try block, so the
 * first bad value stops all later keys while earlier ones stay applied, and the error message is
 * shown as a Toast.
 */
package app.json.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import org.json.JSONObject;

/**
 * Applies common layout, padding, margin, and style attributes to Views.
 */
public class ViewAttributes {

    /**
     * Applies a JSON configuration object to the given View.
     * Handles dimensions, margins, padding, visibility, alpha,
     * transformations, and delegating view-specific attributes
     * to the matching attribute processors (CellAttributes,
     * LinearLayoutAttributes, CardViewAttributes, etc.).
     *
     * @param view The View to configure.
     * @param node The JSON attributes for the View.
     */
    public static void applyAttributes(View view, JSONObject node) {
        // The cast is outside the try block, so a view whose layout params are not
        // MarginLayoutParams throws ClassCastException to the caller instead of showing a Toast.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // Keys are applied in the order written below, so a failure part way (for example a
        // non-integer "id" or a malformed colour) skips every later key and the child views.
        try {
            // Identifiers and tags
            if (node.has("id")) {
                view.setId(node.getInt("id"));
            }
            if (node.has("tag")) {
                view.setTag(node.getString("tag"));
            }

            // Dimensions
            if (node.has("layout_width")) {
                String width = node.getString("layout_width");
                // Matching ignores case and accepts the short forms, so "MP" gives MATCH_PARENT
                // and "wc" gives WRAP_CONTENT; any other text, such as "120dp", goes to
                // DimensionParser for a pixel size.
                layoutParams.width = width.equalsIgnoreCase("match_parent") || width.equalsIgnoreCase("mp")
                        ? ViewGroup.LayoutParams.MATCH_PARENT
                        : width.equalsIgnoreCase("wrap_content") || width.equalsIgnoreCase("wc")
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : DimensionParser.parseDimension(width, view.getContext());
            }
            if (node.has("layout_height")) {
                String height = node.getString("layout_height");
                layoutParams.height = height.equalsIgnoreCase("match_parent") || height.equalsIgnoreCase("mp")
                        ? ViewGroup.LayoutParams.MATCH_PARENT
                        : height.equalsIgnoreCase("wrap_content") || height.equalsIgnoreCase("wc")
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : DimensionParser.parseDimension(height, view.getContext());
            }
            if (node.has("minWidth")) {
                view.setMinimumWidth(DimensionParser.parseDimension(node.getString("minWidth"), view.getContext()));
            }
            if (node.has("minHeight")) {
                view.setMinimumHeight(DimensionParser.parseDimension(node.getString("minHeight"), view.getContext()));
            }

            // Margins
            if (node.has("layout_margin")) {
                // A single "layout_margin" takes precedence, and any per-side margin keys are then
                // ignored.
                int margin = DimensionParser.parseDimension(node.getString("layout_margin"), view.getContext());
                layoutParams.setMargins(margin, margin, margin, margin);
            } else {
                boolean updated = false;
                // Sides not given stay 0 and overwrite any margin the params already had, so a
                // node with only "layout_marginTop" of "8dp" ends with margins (0, 8dp in px, 0,
                // 0).
                int left = 0, top = 0, right = 0, bottom = 0;
                if (node.has("layout_marginStart")) {
                    // Start and end values go into the left and right slots of setMargins.
                    left = DimensionParser.parseDimension(node.getString("layout_marginStart"), view.getContext());
                    updated = true;
                }
                if (node.has("layout_marginTop")) {
                    top = DimensionParser.parseDimension(node.getString("layout_marginTop"), view.getContext());
                    updated = true;
                }
                if (node.has("layout_marginEnd")) {
                    right = DimensionParser.parseDimension(node.getString("layout_marginEnd"), view.getContext());
                    updated = true;
                }
                if (node.has("layout_marginBottom")) {
                    bottom = DimensionParser.parseDimension(node.getString("layout_marginBottom"), view.getContext());
                    updated = true;
                }
                // The existing margins are left untouched only when no margin key is present at
                // all.
                if (updated) {
                    layoutParams.setMargins(left, top, right, bottom);
                }
            }
            // The params object was changed in place, and passing it back through setLayoutParams
            // makes the view pick up the new size and margins.
            view.setLayoutParams(layoutParams);

            // Padding
            if (node.has("padding")) {
                // As with margins, "padding" wins over the per-side keys.
                int padding = DimensionParser.parseDimension(node.getString("padding"), view.getContext());
                view.setPadding(padding, padding, padding, padding);
            } else {
                boolean paddingModified = false;
                // Unset sides default to 0, replacing the view's current padding on those sides
                // whenever any single side is given.
                int left = 0, top = 0, right = 0, bottom = 0;
                if (node.has("paddingStart")) {
                    left = DimensionParser.parseDimension(node.getString("paddingStart"), view.getContext());
                    paddingModified = true;
                }
                if (node.has("paddingTop")) {
                    top = DimensionParser.parseDimension(node.getString("paddingTop"), view.getContext());
                    paddingModified = true;
                }
                if (node.has("paddingEnd")) {
                    right = DimensionParser.parseDimension(node.getString("paddingEnd"), view.getContext());
                    paddingModified = true;
                }
                if (node.has("paddingBottom")) {
                    bottom = DimensionParser.parseDimension(node.getString("paddingBottom"), view.getContext());
                    paddingModified = true;
                }
                if (paddingModified) {
                    view.setPadding(left, top, right, bottom);
                }
            }

            // Visibility
            if (node.has("visibility")) {
                // Values other than visible, invisible or gone are ignored and leave visibility
                // unchanged.
                String visibility = node.getString("visibility");
                if (visibility.equalsIgnoreCase("visible")) {
                    view.setVisibility(View.VISIBLE);
                } else if (visibility.equalsIgnoreCase("invisible")) {
                    view.setVisibility(View.INVISIBLE);
                } else if (visibility.equalsIgnoreCase("gone")) {
                    view.setVisibility(View.GONE);
                }
            }

            // Transformations
            if (node.has("alpha")) {
                // JSON numbers arrive as doubles and are narrowed to float for the View setters.
                view.setAlpha((float) node.getDouble("alpha"));
            }
            if (node.has("rotation")) {
                view.setRotation((float) node.getDouble("rotation"));
            }
            if (node.has("rotationX")) {
                view.setRotationX((float) node.getDouble("rotationX"));
            }
            if (node.has("rotationY")) {
                view.setRotationY((float) node.getDouble("rotationY"));
            }
            if (node.has("translationX")) {
                view.setTranslationX((float) node.getDouble("translationX"));
            }
            if (node.has("translationY")) {
                view.setTranslationY((float) node.getDouble("translationY"));
            }
            if (node.has("scaleX")) {
                view.setScaleX((float) node.getDouble("scaleX"));
            }
            if (node.has("scaleY")) {
                view.setScaleY((float) node.getDouble("scaleY"));
            }
            if (node.has("pivotX")) {
                view.setPivotX((float) node.getDouble("pivotX"));
            }
            if (node.has("pivotY")) {
                view.setPivotY((float) node.getDouble("pivotY"));
            }
            // setX and setY work by setting translation relative to the view's left and top, so
            // when "x" or "y" is present it replaces any "translationX" or "translationY" applied
            // above.
            if (node.has("x")) {
                view.setX((float) node.getDouble("x"));
            }
            if (node.has("y")) {
                view.setY((float) node.getDouble("y"));
            }

            // Clickable state
            if (node.has("clickable")) {
                view.setClickable(node.getBoolean("clickable"));
            }

            // Background color
            if (node.has("background")) {
                String backgroundColor = node.getString("background");
                // Only values starting with "#" are parsed; other strings are skipped silently,
                // while an invalid hex string makes Color.parseColor throw and ends processing
                // here.
                if (backgroundColor.startsWith("#")) {
                    view.setBackgroundColor(Color.parseColor(backgroundColor));
                }
            }

            // Scrollbars
            if (node.has("scrollbars")) {
                String scrollbars = node.getString("scrollbars");
                // These comparisons are case-sensitive, unlike visibility. "horizontal" or
                // "vertical" only turns that bar on and does not turn the other one off.
                if (scrollbars.equals("none")) {
                    view.setHorizontalScrollBarEnabled(false);
                    view.setVerticalScrollBarEnabled(false);
                } else if (scrollbars.equals("horizontal")) {
                    view.setHorizontalScrollBarEnabled(true);
                } else if (scrollbars.equals("vertical")) {
                    view.setVerticalScrollBarEnabled(true);
                }
            }

            // View-specific attributes
            if (view instanceof TextView) {
                CellAttributes.applyAttributes(view, node);
            } else if (view instanceof LinearLayout) {
                LinearLayoutAttributes.applyLinearLayoutAttributes(view, node);
            } else if (view instanceof CardView) {
                CardViewAttributes.applyCardAttributes(view, node);
            } else if (view instanceof ImageView) {
                ImageAttributes.applyImageAttributes(view, node);
            }

            // Nested child Views
            if (node.has("Nodes")) {
                // Children are built after the parent's own attributes are set. If this view is
                // not a ViewGroup, the cast throws and the error is reported through the Toast
                // below.
                JsonViewBuilder.buildViews(node.get("Nodes"), (ViewGroup) view);
            }
        } catch (Exception e) {
            // Catching Exception reports JSON type errors, parse failures and cast errors the same
            // way, as a long Toast with the exception message, and nothing is rethrown.
            Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
