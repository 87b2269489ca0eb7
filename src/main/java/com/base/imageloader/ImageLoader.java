/*
 * load and error configure a one-shot request. into then fetches the URL on OkHttp's threads with
 * a client shared by all loaders, decodes the body into a Bitmap, and posts the outcome to the
 * main thread. On success the bitmap is set on the view before onSuccess runs; every failure goes
 * through fail.
 */
package com.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a picture off the main thread and shows it; on failure shows the error drawable. The
 * callback runs on the main thread.
 */
public class ImageLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    /**
     * 0 means no error drawable, so fail leaves the view's picture as it was.
     */
    private int errorResId;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public void into(final ImageView imageView, final ImageLoadCallback callback) {
        Request request;
        try {
            // An invalid or unsupported URL fails here at once, on the calling thread rather than
            // through the main handler.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail(imageView, callback, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> fail(imageView, callback, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body on every path, including the throws below, releases the
                // connection.
                try (ResponseBody body = response.body()) {
                    // Any status outside 200 to 299 is a failure, even when a body arrived.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    // decodeStream returns null for data it cannot decode.
                    if (bitmap == null) {
                        throw new IOException("not a picture: " + url);
                    }
                    mainHandler.post(() -> {
                        imageView.setImageBitmap(bitmap);
                        callback.onSuccess(bitmap);
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> fail(imageView, callback, e));
                }
            }
        });
    }

    private void fail(ImageView imageView, ImageLoadCallback callback, Exception e) {
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
        callback.onError(e);
    }
}
