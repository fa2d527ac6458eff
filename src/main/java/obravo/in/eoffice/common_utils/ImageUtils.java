/*
 * Shrinks an image file for sending in two decodes: a bounds-only pass measures it, then a sampled
 * pass loads it at a power-of-two fraction, which is re-encoded as JPEG.
 */
package obravo.in.eoffice.common_utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the smaller JPEG copies of picked images that are sent to the office.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 80;

    /**
     * Reads the image at sourcePath, halves it until neither side exceeds MAX_SIDE, and writes it
     * to targetPath as a JPEG.
     */
    public static void compressSelectedImage(String sourcePath, String targetPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int sampleSize = 1;
        // For 4000x3000, sampleSize goes 1, 2, 4 and stops once 1000 and 750 both fit, so the
        // decode is about a quarter of each side.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        // A file that doesn't decode ends here as an IOException.
        if (bitmap == null) {
            throw new IOException("Not an image: " + sourcePath);
        }
        try (FileOutputStream out = new FileOutputStream(targetPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
    }
}
