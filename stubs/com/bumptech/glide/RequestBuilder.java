// Stand-in for com.bumptech.glide.RequestBuilder: into(view) shows a local image —
// a drawable resource id, an android.resource:// or content:// Uri, a file:///android_asset/ path,
// a file:// Uri or a plain file path, a Bitmap or a Drawable. A remote (http/https) or missing image
// leaves the view as it is (its placeholder).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

public class RequestBuilder {
    private final Context context;
    private final Object model;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Images are decoded on the calling thread before this returns, whereas Glide decodes off the
     * main thread and sets the image later. Failures are only logged, with no error drawable, and
     * the view itself is returned rather than Glide's ViewTarget.
     */
    public ImageView into(ImageView view) {
        try {
            show(view);
        } catch (Exception e) {
            Log.w("Glide", "Load failed for " + model, e);
        }
        return view;
    }

    private void show(ImageView view) throws Exception {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof Bitmap) {
            view.setImageBitmap((Bitmap) model);
        } else if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
        } else if (model instanceof File) {
            showFile(view, (File) model);
        } else if (model instanceof Uri || model instanceof String) {
            String s = model.toString();
            if (s.isEmpty()) {
                return;
            }
            Uri uri = Uri.parse(s);
            String scheme = uri.getScheme();
            if (scheme == null) {
                showFile(view, new File(s));
            } else if (s.startsWith("file:///android_asset/")) {
                try (InputStream in = context.getAssets().open(s.substring("file:///android_asset/".length()))) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                }
            } else if (scheme.equals("file")) {
                showFile(view, new File(uri.getPath()));
            } else if (scheme.equals("android.resource")) {
                view.setImageURI(uri);
            } else if (scheme.equals("content")) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                }
            }
            // http, https and other remote schemes: no network here, the placeholder stays.
        }
    }

    private static void showFile(ImageView view, File file) {
        if (file.isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
