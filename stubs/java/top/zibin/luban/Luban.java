// Stand-in for Luban (not served by any registry): on a worker thread, decodes each image scaled down so its
// longer side is at most 1280 px and writes it as a JPEG to the cache folder; the listener is called on the
// main thread: onStart once, then onSuccess or onError per image.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Every listed path is re-encoded as a JPEG, however small the file, whereas Luban by default
 * skips compression for images under 100 KB and returns the original file.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            File dir = context.getCacheDir();
            main.post(listener::onStart);
            new Thread(() -> {
                for (int i = 0; i < paths.size(); i++) {
                    try {
                        File out = compress(paths.get(i), new File(dir, "luban_" + System.currentTimeMillis() + "_" + i + ".jpg"));
                        main.post(() -> listener.onSuccess(out));
                    } catch (IOException e) {
                        main.post(() -> listener.onError(e));
                    }
                }
            }).start();
        }

        private static File compress(String path, File out) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode image " + path);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
