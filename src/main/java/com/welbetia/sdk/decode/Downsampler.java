/*
 * Decodes an image stream into a mutable ARGB_8888 bitmap sized for a requested box, honouring
 * EXIF orientation. The stream is first copied to a temp file so it can be opened three times:
 * once for bounds, once for the EXIF orientation and once for pixels. A ScaleMode turns source and
 * target sizes into a scale factor, which becomes a power-of-two inSampleSize. A same-sized pooled
 * bitmap is offered for reuse, and when EXIF rotation produces a new bitmap the unrotated one goes
 * back to the pool. Checked I/O errors leave as unchecked throws, and the temp file is deleted on
 * every path.
 */
package com.welbetia.sdk.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welbetia.sdk.pool.BitmapPool;
import com.welbetia.sdk.pool.ResourcePool;
import com.welbetia.sdk.transform.BitmapTransforms;
import com.welbetia.sdk.util.Log2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Downsampler {

    public final ResourcePool pool;

    /**
     * Each mode returns the factor by which the whole image would be scaled; below 1 it drives
     * subsampling, while 1 or more leaves sampleSize at 1.
     */
    public enum ScaleMode {
        FIT_CENTER {
            @Override
            public float getScaleFactor(int srcW, int srcH, int dstW, int dstH) {
                float scaleX = (float) dstW / srcW;
                float scaleY = (float) dstH / srcH;
                // The smaller ratio makes the whole image fit: 4000x3000 into 1000x1000 gives
                // min(0.25, 0.333) = 0.25.
                return Math.min(scaleX, scaleY);
            }
        },
        CENTER_CROP {
            @Override
            public float getScaleFactor(int srcW, int srcH, int dstW, int dstH) {
                float scaleX = (float) dstW / srcW;
                float scaleY = (float) dstH / srcH;
                // The larger ratio covers the box and lets one side overflow: the same 4000x3000
                // into 1000x1000 gives 0.333.
                return Math.max(scaleX, scaleY);
            }
        },
        CENTER_INSIDE {
            @Override
            public float getScaleFactor(int srcW, int srcH, int dstW, int dstH) {
                float scaleX = (float) dstW / srcW;
                float scaleY = (float) dstH / srcH;
                // Like FIT_CENTER but capped at 1, so a source already smaller than the box is
                // never scaled up.
                return Math.min(1.0f, Math.min(scaleX, scaleY));
            }
        },
        NONE {
            @Override
            public float getScaleFactor(int srcW, int srcH, int dstW, int dstH) {
                return 1.0f;
            }
        };
        public abstract float getScaleFactor(int srcW, int srcH, int dstW, int dstH);
    }
    public Downsampler(BitmapPool pool) {
        this.pool = pool;
    }
    /**
     * A dstW or dstH of zero or less means the source size is used on that axis. The input stream
     * is read to its end but not closed here, so the caller still owns it.
     */
    public Bitmap decode(FileInputStream isIn, int dstW, int dstH, ScaleMode scaleMode) {
        File tempFile = null;
        try {
            // The copy is needed because each BitmapFactory pass and the EXIF reader consume a
            // stream, and the input stream cannot be rewound for the later passes.
            tempFile = File.createTempFile("miniglide_decode_", ".tmp");

            // Copy input stream to temp file using try-with-resources
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = isIn.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }

            // Decode dimensions
            BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
            optionsDecode.inJustDecodeBounds = true;
            try (FileInputStream fis = new FileInputStream(tempFile)) {
                BitmapFactory.decodeStream(fis, null, optionsDecode);
            }

            int srcW = optionsDecode.outWidth;
            int srcH = optionsDecode.outHeight;

            // Non-positive sizes mean the data could not be read as an image; the IOException is
            // rethrown unchecked below.
            if (srcW <= 0 || srcH <= 0) {
                throw new IOException("Failed to decode image dimensions");
            }

            // Exif Rotation
            int orientation = 1; // NORMAL
            try (FileInputStream fis = new FileInputStream(tempFile)) {
                orientation = ExifReader.readOrientation(fis);
            } catch (IOException e) {
                // Ignore exif read error, default to NORMAL
                orientation = 1;
            }

            // Orientations 5-8 rotate by 90 or 270 degrees, which swaps width and height
            int rotationDegrees;
            // Orientations 2, 4, 5 and 7 also carry a mirror, which is left to rotateByExif; here
            // only the rotation matters, to decide whether width and height swap.
            switch (orientation) {
                case 3:
                case 4:
                    rotationDegrees = 180;
                    break;
                case 5:
                case 6:
                    rotationDegrees = 90;
                    break;
                case 7:
                case 8:
                    rotationDegrees = 270;
                    break;
                default:
                    rotationDegrees = 0;
                    break;
            }
            boolean isSwapped = (rotationDegrees == 90 || rotationDegrees == 270);

            int effectiveSrcW = isSwapped ? srcH : srcW;
            int effectiveSrcH = isSwapped ? srcW : srcH;
            // Example: a 4000x3000 photo with orientation 6 is measured as 3000x4000, so the
            // target box is compared against the rotated shape.
            int effectiveDstW = dstW > 0 ? dstW : effectiveSrcW;
            int effectiveDstH = dstH > 0 ? dstH : effectiveSrcH;
            float scaleFactorFloat = scaleMode.getScaleFactor(
                    effectiveSrcW,
                    effectiveSrcH,
                    effectiveDstW,
                    effectiveDstH
            );
            int sampleSize = 1;

            // Doubling goes on only while one more halving still keeps both sides at or above the
            // scaled size, so the decode is never smaller than requested. FIT_CENTER at 0.25 on
            // 4000x3000: sample 1 gives 2000>=1000 and 1500>=750, sample 2 gives 1000>=1000 and
            // 750>=750, sample 4 gives 500<1000. The loop stops with sampleSize 4, decoding to
            // 1000x750.
            if (scaleFactorFloat < 1.0f) {
                while ((srcW / (sampleSize * 2)) >= (srcW * scaleFactorFloat) &&
                        (srcH / (sampleSize * 2)) >= (srcH * scaleFactorFloat)) {
                    sampleSize *= 2;
                }
            }
            sampleSize = Math.max(1, sampleSize);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = false;
            // Mutable output lets the bitmap go back into the pool and serve later as an inBitmap.
            options.inMutable = true;
            // The pool is asked for the expected decoded size; the floor of 1 keeps a tiny image
            // with a large sample from requesting a zero dimension.
            int reuseW = Math.max(1, srcW / options.inSampleSize);
            int reuseH = Math.max(1, srcH / options.inSampleSize);

            Bitmap reuseBitmap = ((BitmapPool) pool).get(reuseW, reuseH, options.inPreferredConfig);

            // With no pooled match, the decode allocates a new bitmap.
            if (reuseBitmap != null) {
                options.inBitmap = reuseBitmap;
            }

            // Decode actual bitmap
            Bitmap bitmap = null;

            try (FileInputStream fis = new FileInputStream(tempFile)) {
                bitmap = BitmapFactory.decodeStream(fis, null, options);
            } catch (IllegalArgumentException e) {
                options.inBitmap = null;
                try (FileInputStream fis = new FileInputStream(tempFile)) {
                    bitmap = BitmapFactory.decodeStream(fis, null, options);
                }
            }

            if (bitmap == null) {
                throw new IOException("BitmapFactory returned null");
            }

            // Orientation 1 is normal and lower values are unknown, so both return the decoded
            // bitmap unrotated.
            if (orientation > 1) {
                Bitmap rotatedBitmap = BitmapTransforms.rotateByExif(pool, bitmap, orientation);

                // Only a distinct rotated instance frees the unrotated bitmap for pooling; if the
                // same instance came back, the caller receives it and it must stay out of the
                // pool.
                if (rotatedBitmap != bitmap) {
                    // If rotation created a new bitmap, we pool the old one
                    ((BitmapPool) pool).put(bitmap);
                    // Note: reuseBitmap points to 'bitmap' if it was used.
                }

                return rotatedBitmap;
            }

            return bitmap;
        } catch (IOException e) {
            // sneakyThrow lets the checked IOException leave a method that declares none; the
            // outer throw is never reached and only marks that the method ends here.
            throw sneakyThrow(e);
        } finally {
            // Always delete temp file
            try {
                // Deletion failures are only logged, so a leftover temp file never replaces the
                // real result or exception.
                if (tempFile != null && tempFile.exists()) {
                    boolean deleted = tempFile.delete();

                    if (!deleted) {
                        Log2.d("MiniGlide-Downsampler", "Failed to delete temp file: " + tempFile.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                // Catch everything, ensuring no crash in finally
                Log2.d("MiniGlide-Downsampler", "Error deleting temp file: " + e.getMessage());
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
