package app.ui.main.decor;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmaps of the images in the app's assets, by file name.
 */
public class AssetImages {
    /**
     * Set by MyApplication when the app starts.
     */
    public static AssetManager assets;

    /**
     * Returns null when the image can't be read, so callers keep their old icon.
     */
    public static Bitmap loadImage(String name) {
        try (InputStream in = assets.open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
