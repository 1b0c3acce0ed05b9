/*
 * Decodes an image file at a reduced sample size, rotates it by its EXIF orientation, and
 * re-encodes it as JPEG over the same file at falling quality until the file is no larger than 100
 * KB. compress(path) runs that chain: decodeScaled, then compressToLimit, which uses
 * readExifRotation and rotateBitmap, and it returns the rotated bitmap. Static helpers, reached
 * without the singleton, build RGB_565 decode options and save a bitmap as JPEG at quality 50.
 * They also turn a pixel cap or minimum side into an inSampleSize, which AppUtils uses for gallery
 * picks.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCompressor {
    private static BitmapCompressor instance;
    
    private BitmapCompressor() {
    }
    
    public static BitmapCompressor getInstance() {
        if (instance == null) {
            instance = new BitmapCompressor();
        }
        return instance;
    }
    
    /**
     * 按Exif角度旋转图片后，逐步降低JPEG质量重写文件，直到文件不超过100KB
     */
    private Bitmap compressToLimit(Bitmap bitmap, String file) {
        // Each rewrite encodes the rotated bitmap, so the stored pixels are upright. If the file
        // is already within the limit, the loop never runs and the file stays as it was, while the
        // caller still gets the rotated bitmap.
        int rotation = readExifRotation(file);
        bitmap = rotateBitmap(bitmap, rotation);
        int quality = 100;
        try {
            // Size is compared in whole KB by integer division: 102,400 bytes gives 100 and stops,
            // while 103,424 bytes gives 101 and triggers a rewrite. Rewrites use quality 90, then
            // 80 and so on, and each one truncates and replaces the file.
            while (new File(file).length() / 1024 > 100) {
                quality -= 10;
                FileOutputStream fos = new FileOutputStream(new File(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                fos.close();
                
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        
        return bitmap;
        
    }
    
    /**
     * 通过设置缩略倍数来进行最基础的压缩
     */
    private Bitmap decodeScaled(String file) {
        Bitmap bitmap = null;
        int sampleSize = 1;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, opts);
            opts.inJustDecodeBounds = false;
            //最大宽度
            final float maxW = 480.0F;
            //最大高度
            final float maxH = 800.0F;
            // Landscape images wider than 480 sample by floor(width/480), and portrait ones taller
            // than 800 by floor(height/800); equal sides keep 1. Examples: 1920x1080 gives 4,
            // 1000x700 gives 2, 600x500 gives 1.
            if (opts.outWidth > opts.outHeight && opts.outWidth > maxW) {
                sampleSize = (int) (opts.outWidth / maxW);
            } else if (opts.outWidth < opts.outHeight && opts.outHeight > maxH) {
                sampleSize = (int) (opts.outHeight / maxH);
            }
            
            opts.inSampleSize = sampleSize > 0 ? sampleSize : 1;
            // If the file could not be read, the bounds stay -1, neither branch above ran, this
            // decode returns null, and null is returned without touching the file.
            bitmap = BitmapFactory.decodeFile(file, opts);
            if (bitmap != null) {
                bitmap = compressToLimit(bitmap, file);
            }
        } catch (OutOfMemoryError e) {
            bitmap = null;
            System.gc();
        }
        return bitmap;
    }
    
    /**
     * 获取图片
     */
    public Bitmap compress(String path) {
        
        
        // The file at path is replaced by the re-encoded JPEG whenever it is over 100 KB.
        return decodeScaled(path);
        
    }
    
    
    /**
     * createBitmap maps the source rect through the matrix and sizes the output to fit, so a 90 or
     * 270 degree turn swaps width and height; the filter flag smooths the resampling.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
        
        Matrix matrix = new Matrix();
        matrix.preRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }
    
    /**
     * sampleSize is passed on unchanged as inSampleSize. RGB_565 uses 2 bytes per pixel instead of 4.
     */
    public static BitmapFactory.Options createOptions(int sampleSize) {
        
        // out of memory
        System.gc();
        // inJustDecodeBounds stays false, so decoding with these options loads pixels at the given
        // sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;// 储位不足时本地file可以回收
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        
        return options;
    }
    
    /**
     * 保存bitmap到指定路径
     *
     * @param saveBitmap 要保存的bitmap
     * @param saveFile   指定保存路径
     */
    public static void saveBitmap(Bitmap saveBitmap, String saveFile) {
        // Any existing file at saveFile is truncated and replaced by a JPEG at quality 50.
        File file = new File(saveFile);
        FileOutputStream fileOutput = null;
        BufferedOutputStream bufferedOutput = null;
        try {
            fileOutput = new FileOutputStream(file);
            // 建立缓冲流对象
            bufferedOutput = new BufferedOutputStream(fileOutput);
            // 把bitmap写入bufferedOutput对应的输出流中
            saveBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bufferedOutput);
            // The flush pushes buffered bytes into the file stream here, because finally closes
            // the file stream before the buffered one.
            bufferedOutput.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutput != null) {
                try {
                    bufferedOutput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 读取Exif中的旋转角度
     */
    private int readExifRotation(String file) {
        // Only the three pure-rotation tags map to degrees. Mirrored orientations, a missing tag
        // and read errors all give 0, so no rotation is applied.
        int rotation = 0;
        try {
            ExifInterface exifReader = new ExifInterface(file);
            int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }
    
    /**
     * Factors of 8 or less round up to the next power of two (3 becomes 4, 5 becomes 8). Larger
     * factors round up to a multiple of 8 (9 becomes 16, 142 becomes 144). Because the loop starts
     * at 1, a factor of 0 still gives 1.
     */
    public static int computeInSampleSizePow2(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int sampleSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int inSampleSize = 1;
        if (sampleSize <= 8) {
            while (inSampleSize < sampleSize)
                inSampleSize <<= 1;
        } else {
            inSampleSize = (sampleSize + 7) / 8 * 8;
        }
        return inSampleSize;
    }
    
    /**
     * lowerBound is the smallest factor that keeps width*height/factor² within maxNumOfPixels.
     * upperBound is the largest factor that keeps both sides at least minSideLength, or 128 when
     * that limit is -1. Example: 4000x3000 with a 600-pixel cap gives ceil(sqrt(20000)) = 142.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int w = options.outWidth;
        int h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt((double) w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor((double) w / minSideLength),
                        Math.floor((double) h / minSideLength));
        // When the two limits conflict, the pixel cap wins; in the 142 example this returns 142
        // rather than 128.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            // When both limits are set and compatible, the minimum-side limit decides.
            return upperBound;
        }
    }
    
}
