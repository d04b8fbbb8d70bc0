/*
 * Sets up an ImageView from a JSON object: loads the "src" address with Glide and sets the scale
 * type from its name. Any exception is caught at the end, so a bad value leaves the view with
 * whatever was set before it.
 */
package app.json.view;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

public class ImageAttributes {
    public static void applyImageAttributes(View view, JSONObject json) throws Exception {
        ImageView imageView = (ImageView) view;

        try {
            if (json.has("src")) {
                String url = json.getString("src");

                // Values of five characters or fewer, such as "" or "a.png", are skipped without
                // loading.
                if(url.length() > 5) {
                    Glide.with(view.getContext())
                            .load(url)
                            .into(imageView);
                }
            }

            // scale type
            if (json.has("scaleType")) {
                // valueOf needs the exact constant name, such as "CENTER_CROP". A value like
                // "centerCrop" throws IllegalArgumentException, which the catch below ignores.
                imageView.setScaleType(ImageView.ScaleType.valueOf(json.getString("scaleType")));
            }

        } catch(Exception ex) {
           // Invalid image attributes are ignored
        }

    }
}
