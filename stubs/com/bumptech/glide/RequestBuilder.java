// Stand-in for Glide (com.bumptech.glide.RequestBuilder): a drawable id is set at once; an image
// URL is taken from the memory cache, the cache folder or the network (on a loader thread),
// decoded with BitmapFactory and set on the main thread, with the placeholder shown meanwhile.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class RequestBuilder extends BaseRequestOptions<RequestBuilder> {
    private static final int TIMEOUT_MS = 10000;

    private final Glide glide;
    private Object model;
    private DrawableTransitionOptions transition;

    RequestBuilder(Glide glide) {
        this.glide = glide;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        copyFrom(options);
        return this;
    }

    public RequestBuilder transition(DrawableTransitionOptions transition) {
        this.transition = transition;
        return this;
    }

    public void into(ImageView view) {
        Object token = new Object();
        glide.pending.put(view, token);
        // Only sets the view's scale type, while Glide crops the bitmap itself.
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (model instanceof Integer) {
            glide.pending.remove(view);
            view.setImageResource((Integer) model);
            return;
        }
        String url = String.valueOf(model);
        String key = url + "#" + signature + "@" + overrideWidth + "x" + overrideHeight;
        Bitmap cached = glide.memoryCache.get(key);
        if (cached != null) {
            glide.pending.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        if (placeholderId != 0) view.setImageResource(placeholderId);
        else view.setImageDrawable(null);
        glide.loader.execute(() -> {
            Bitmap bitmap = fetch(url, key);
            if (bitmap != null) glide.memoryCache.put(key, bitmap);
            glide.mainHandler.post(() -> {
                if (glide.pending.get(view) != token) return;
                glide.pending.remove(view);
                if (bitmap == null) return;
                view.setImageBitmap(bitmap);
                if (transition != null) transition.run(view);
            });
        });
    }

    private Bitmap fetch(String url, String key) {
        File file = new File(glide.diskCacheDir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
        try {
            // With no strategy set, nothing touches the cache folder, unlike Glide, whose default
            // strategy already caches.
            if (diskCacheStrategy != null && file.exists()) return decode(Files.readAllBytes(file.toPath()));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                data = in.readAllBytes();
            } finally {
                connection.disconnect();
            }
            Bitmap bitmap = decode(data);
            if (bitmap != null && diskCacheStrategy != null) {
                glide.diskCacheDir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(encodeFormat != null ? encodeFormat : Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (decodeFormat == DecodeFormat.PREFER_ARGB_8888) options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Stretches to exactly the override size, while Glide keeps the image's proportions.
        if (bitmap != null && overrideWidth > 0 && overrideHeight > 0)
            bitmap = Bitmap.createScaledBitmap(bitmap, overrideWidth, overrideHeight, true);
        return bitmap;
    }
}
