package com.welbetia.sdk.decode;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the EXIF orientation of an image stream.
 */
public final class ExifReader {
    private ExifReader() {
    }

    /** The orientation tag, 1 (normal) to 8; 1 when the image has none. */
    public static int readOrientation(InputStream in) throws IOException {
        // ORIENTATION_NORMAL is the default, so an image with no orientation tag reads as 1,
        // upright.
        return new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
    }
}
