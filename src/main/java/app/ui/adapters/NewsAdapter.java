/*
 * Binds NewsItem rows to one of two card layouts, chosen once by layoutType, and opens a detail
 * screen on tap. Card size is worked out when each view is created, from the smaller screen side;
 * the title and image are set on bind, the image through the RequestManager passed in. Failures in
 * creation and binding are swallowed. setNewsItems replaces the list without notifying the
 * adapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_NEWS_DETAIL;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import models.NewsItem;
import utils.DeviceIds;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    private List<NewsItem> newsItems;
    private byte layoutType;
    private Context context;
    private RequestManager requestManager;

    public NewsAdapter(RequestManager requestManager, List<NewsItem> newsItems, byte layoutType, Context context) {
        this.newsItems = newsItems;
        this.layoutType = layoutType;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            // Layout type 1 uses item_news1 with a 40 dp margin; any other value uses item_news2
            // with 10 dp.
            if (this.layoutType == 1) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news1
                        , parent, false);
                CardView newsCard = v.findViewById(R.id.NEWS_CARD);
                // Using the smaller of width and height keeps the card the same size in portrait
                // and landscape. Example: if the screen reports 1080 by 2340 and dpToPx returns
                // 110, the width is 970 and the height 630.
                if (DeviceIds.getScreenWidth() < DeviceIds.getScreenHeight()) {
                    newsCard.getLayoutParams().width = DeviceIds.getScreenWidth() - DeviceIds.dpToPx(parent.getContext(), 40);
                } else {
                    newsCard.getLayoutParams().width = DeviceIds.getScreenHeight() - DeviceIds.dpToPx(parent.getContext(), 40);
                }
                // Card height is 65% of its width
                newsCard.getLayoutParams().height = (int) (newsCard.getLayoutParams().width * 0.65);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news2, parent, false);
                CardView newsCard = v.findViewById(R.id.NEWS_CARD);
                if (DeviceIds.getScreenWidth() < DeviceIds.getScreenHeight()) {
                    newsCard.getLayoutParams().width = DeviceIds.getScreenWidth() - DeviceIds.dpToPx(parent.getContext(), 10);
                } else {
                    newsCard.getLayoutParams().width = DeviceIds.getScreenHeight() - DeviceIds.dpToPx(parent.getContext(), 10);
                }
                newsCard.getLayoutParams().height = (int) (newsCard.getLayoutParams().width * 0.65);
            }
        } catch (Exception ignored) {
        }


        return new NewsViewHolder(v);
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        ContentLoadingProgressBar progressBar;

        NewsViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.IMG_NEWS);
            titleView = v.findViewById(R.id.txt_TITLE);
            progressBar = v.findViewById(R.id.PB);
            // The click reads getAdapterPosition when tapped, so it follows the row's current
            // place in the list rather than its bind-time position.
            v.setOnClickListener((View nv) -> openDetail(v, nv));
        }

        private void openDetail(View v, View nv) {
            final NewsItem item = newsItems.get(getAdapterPosition());
            Intent intent = new Intent(v.getContext(), AC_NEWS_DETAIL.class);
            // The detail screen receives the item's id under n_id and its title under n_title.
            intent.putExtra("n_id", item.id);
            intent.putExtra("n_title", item.title);
            v.getContext().startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.NewsViewHolder holder, int position) {
        try {
            final NewsItem item = newsItems.get(position);
            holder.titleView.setText(item.title);
            if (!item.imageUrl.equals("")) {
                final String url = item.imageUrl;
                // Decodes with full ARGB_8888 colour and stores transformed bitmaps as JPEG; ALL
                // caches both the source and the decoded result on disk.
                RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).encodeFormat(Bitmap.CompressFormat.JPEG);
                requestManager.load(url).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(holder.imageView);
            } else {
                // An empty URL cancels any pending load and clears the view, so a recycled holder
                // does not keep the previous item's image.
                requestManager.clear(holder.imageView);
            }
            if (DeviceIds.isRtl(context)) {
                // The progress bar is mirrored for right-to-left layouts.
                holder.progressBar.setRotationY(180);
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    public void setNewsItems(List<NewsItem> newsItems) {
        this.newsItems = newsItems;
    }

}
