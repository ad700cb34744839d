/*
 * Robolectric tests check that Downsampler decodes an image stream to a target size, taking a
 * bitmap from the BitmapPool when one matches. They also check that its sampling keeps the result
 * at least the requested size, that an EXIF orientation turns the image upright, and that an empty
 * file fails. A separate test checks that recycling a BitmapResource twice puts its bitmap into
 * the pool only once. The images are 400x200 files written into a TemporaryFolder.
 */
package com.welbetia.sdk.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;

import com.welbetia.sdk.bitmap.BitmapResource;
import com.welbetia.sdk.pool.BitmapPool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics mode makes drawing, compressing and decoding work on real pixels, which the
 * colour and orientation checks need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownsamplerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own empty
     * pool.
     */
    private final BitmapPool pool = new BitmapPool(1 << 20);

    /** A 400x200 image, red on the left half and blue on the right. */
    private File image(Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // The whole bitmap is first painted blue. The clip then limits drawColor to x 0..199,
        // turning only the left half red.
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, 200, 200);
        canvas.drawColor(Color.RED);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 matters only for JPEG, which is lossy. That is why the JPEG checks use
            // reddish() rather than exact colours.
            bitmap.compress(format, 95, out);
        }
        return file;
    }

    private Bitmap decode(File file, int w, int h, Downsampler.ScaleMode mode) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return new Downsampler(pool).decode(in, w, h, mode);
        }
    }

    private static boolean reddish(int color) {
        // The thresholds allow for JPEG artefacts near pure red.
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    @Test
    public void decodesAStreamToTheTargetSizeIntoAPooledBitmap() throws IOException {
        Bitmap pooled = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        pool.put(pooled);

        // Fitting 400x200 into 100x100 scales by 0.25 to 100x50. That equals the pooled bitmap's
        // size, so the decode is expected to reuse it.
        Bitmap bitmap = decode(image(Bitmap.CompressFormat.PNG), 100, 100, Downsampler.ScaleMode.FIT_CENTER);

        assertSame(pooled, bitmap);
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        // x=10 lies in the red left half of the 100-wide result (0..49), and x=90 lies in the blue
        // right half.
        assertEquals(Color.RED, bitmap.getPixel(10, 25));
        assertEquals(Color.BLUE, bitmap.getPixel(90, 25));
    }

    @Test
    public void samplingKeepsAtLeastTheTargetSizeAndExifTurnsTheImageUpright() throws IOException {
        // 400 wide to cover 150: sample 2 (200), as 4 (100) would be too small.
        Bitmap cropped = decode(image(Bitmap.CompressFormat.PNG), 150, 50, Downsampler.ScaleMode.CENTER_CROP);
        // The result keeps the sampled width of 200 and is not scaled down to the 150 asked for.
        assertEquals(200, cropped.getWidth());
        // With a target larger than the image, CENTER_INSIDE keeps the full 400 width and does not
        // enlarge.
        assertEquals(400, decode(image(Bitmap.CompressFormat.PNG), 800, 800, Downsampler.ScaleMode.CENTER_INSIDE).getWidth());

        // Orientation 6: stored sideways, shown turned 90 degrees clockwise, so the red left half
        // ends up on top.
        File jpeg = image(Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Turned upright, the image is 200x400. Fitting that into 100x100 scales by 0.25 to
        // 50x100.
        Bitmap upright = decode(jpeg, 100, 100, Downsampler.ScaleMode.FIT_CENTER);
        assertEquals(50, upright.getWidth());
        assertEquals(100, upright.getHeight());
        // (25,10) is near the top, where the red half lands, and (25,90) is near the bottom, where
        // the blue half lands.
        assertEquals(true, reddish(upright.getPixel(25, 10)));
        assertEquals(false, reddish(upright.getPixel(25, 90)));

        File broken = folder.newFile();
        // The file has zero bytes, so there is nothing to decode.
        assertThrows(IOException.class, () -> decode(broken, 100, 100, Downsampler.ScaleMode.NONE));
    }

    @Test
    public void recycledResourceGoesBackToThePoolOnce() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        BitmapResource resource = new BitmapResource(bitmap, pool);
        resource.recycle();
        // The second recycle must not add the same bitmap to the pool again.
        resource.recycle();

        // The 10x10 request is answered with the recycled 20x20 bitmap. The next get is null
        // because the pool held it only once and get took it out.
        assertSame(bitmap, pool.get(10, 10, Bitmap.Config.ARGB_8888));
        assertNull(pool.get(10, 10, Bitmap.Config.ARGB_8888));
    }
}
