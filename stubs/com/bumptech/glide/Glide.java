// Stand-in for Glide (com.bumptech.glide.Glide): keeps the image caches (memory and a cache-dir
// folder), the loader threads, and the load each ImageView waits for.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static Glide instance;

    final Context context;
    final File diskCacheDir;
    final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    final Map<ImageView, Object> pending = new WeakHashMap<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ExecutorService loader = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "glide-loader");
        t.setDaemon(true);
        return t;
    });

    private Glide(Context context) {
        this.context = context;
        diskCacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
    }

    public static synchronized Glide get(Context context) {
        Context appContext = context.getApplicationContext();
        // Replaces the instance whenever the application context differs, while Glide keeps its
        // first one.
        if (instance == null || instance.context != appContext) instance = new Glide(appContext);
        return instance;
    }

    /** Empties the image cache: the files and the memory copies. */
    public void clearDiskCache() {
        // Also empties memory and runs on any thread, unlike Glide's, which clears only the disk
        // cache and must run off the main thread.
        memoryCache.evictAll();
        File[] files = diskCacheDir.listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context));
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.getContext());
    }
}
