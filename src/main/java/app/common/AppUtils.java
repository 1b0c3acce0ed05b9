/*
 * Provides static helpers that resize a view by rewriting one dimension of its existing layout
 * params, and that turn a gallery pick result into a file path. The path lookup first decodes a
 * downsampled bitmap from the picked content URI through loadSampledBitmap, which sizes the decode
 * with BitmapCompressor.computeInSampleSizePow2. Only when that decode yields a bitmap does it
 * query the media DATA column through the activity.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import lib.frame.common.debug.log.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {
    /**
     * Zero and negative heights are ignored, so the negative MATCH_PARENT and WRAP_CONTENT
     * constants leave the view unchanged; the view's own params object is edited and set back so
     * that a new layout is requested.
     */
    public static <T extends ViewGroup.LayoutParams> void setHeight(final View view, final int height, Class<T> t) {
        if (view == null || height <= 0) {
            return;
        }

        ViewGroup.LayoutParams ps = view.getLayoutParams();
        ps.height = height;
        view.setLayoutParams(ps);
    }

    /**
     * Same rule as setHeight, applied to width: values at or below zero leave the view untouched.
     */
    public static <T extends ViewGroup.LayoutParams> void setWidth(final View view, final int width, Class<T> t) {
        if (view == null || width <= 0) {
            return;
        }

        ViewGroup.LayoutParams ps = view.getLayoutParams();
        ps.width = width;
        view.setLayoutParams(ps);
    }
    
    public static String getImagePathFromGallery(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        
        try {
            Uri originalUri = data.getData();
            // The decoded bitmap only gates the lookup: a URI that can't be opened or decoded
            // returns null before any query runs.
            Bitmap bitmap = loadSampledBitmap(activity, originalUri);
            if (bitmap == null) {
                Logger.error("AppUtils", "getImgPathFromGallery()方法总从getThumbnail（）中拿去的图片的bitmap为null");
                return null;
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery hands the cursor's lifecycle to the activity, which is why it is not
            // closed here.
            Cursor cursor = activity.managedQuery(originalUri, proj, null, null, null);
            if (cursor == null) {
                Logger.error("AppUtils", "getImgPathFromGallery -> cursor is null");
                return null;
            }
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // A column index of -1 means the provider has no DATA column, and moveToFirst fails on
            // an empty result; either case gives null.
            if (columnIndex == -1 || !cursor.moveToFirst()) {
                Logger.error("AppUtils", "getImgPathFromGallery -> no DATA column or no row");
                return null;
            }
            return cursor.getString(columnIndex);
        } catch (FileNotFoundException e) {
            Logger.debug("AppUtils", e.getMessage());
            
        } catch (IOException e) {
            Logger.debug("AppUtils", e.getMessage());
        }
        
        return null;
    }
    
    /**
     * Decodes in two passes. The bounds-only first pass consumes the stream, so a second stream is
     * opened for the real decode. Example: a 4000x3000 image under a 600-pixel cap gives a factor
     * of 142, which is rounded up to 144; a 100x100 image gives 5, which is rounded up to 8.
     */
    private static Bitmap loadSampledBitmap(Activity activity, Uri uri) throws IOException {
        if (activity == null) {
            return null;
        }
        if (uri == null) {
            return null;
        }
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // Bounds decoding reports -1 when the stream is not a decodable image.
        if (options.outWidth == -1 || options.outHeight == -1) {
            return null;
        }
        int size = BitmapCompressor.computeInSampleSizePow2(options, -1, 600);
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        Bitmap scaledBitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return scaledBitmap;
    }

    
}
