/*
 * Feeds a ViewPager with image pages drawn either from drawable resource ids or from URL strings,
 * depending on the source type fixed at construction. Each page is inflated, handed to Glide for
 * its image, added to the container and returned as its own key; destroyItem removes that same
 * view. The setters swap the backing list and notify the pager, so the list matching the source
 * type must be set before the pager asks for a count.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norrovik.AelamAlhuda.R;

import java.util.List;

import utils.DeviceIds;

import com.bumptech.glide.signature.ObjectKey;

public class ImageSliderAdapter extends PagerAdapter {
    private List<String> urls;
    private List<Integer> resIds;
    private String sourceType = "";
    private Context context;

    public ImageSliderAdapter(Context context, String sourceType) {
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override
    public int getCount() {
        // Only "str" selects the URL list; any other type counts the resource ids.
        return sourceType.equals("str") ? urls.size() : resIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_image_slider, container, false);
        final ImageView imageView = view.findViewById(R.id.image);
        RequestBuilder request;
        if (sourceType.equals("int")) {
            // Glide is tied to the application context, so loads are not bound to the hosting
            // screen's lifecycle.
            request = Glide.with(context.getApplicationContext()).load(resIds.get(position));
        } else {
            // The link holds the image URL and its signature separated by '#'
            String fullLink = urls.get(position);
            String rawLink = fullLink.substring(0, fullLink.indexOf("#"));
            // Example: "img.jpg#7" loads "img.jpg" with signature "7"; a new suffix makes Glide
            // treat the cached copy as a different entry and fetch again.
            String sign = fullLink.substring(fullLink.indexOf("#") + 1);
            request = Glide.with(context.getApplicationContext())
                    .load(rawLink)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new ObjectKey(sign));
        }
        request.into(imageView);
        if (DeviceIds.isRtl(context)) {
            view.findViewById(R.id.PB2).setRotationY(180);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setResIds(List<Integer> resIds) {
        this.resIds = resIds;
        notifyDataSetChanged();
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }


}
