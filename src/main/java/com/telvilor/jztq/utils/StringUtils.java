package com.telvilor.jztq.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null becomes "".
     */
    public static String cleanEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Keeps the first three and the last four digits, e.g. 13812345678 gives 138****5678. Shorter
     * text is shown as it is.
     */
    public static String hidePhone(String phone) {
        // Seven characters is the least that fits both kept ends, e.g. "1234567" gives
        // "123****4567".
        if (phone == null || phone.length() < 7) return cleanEmpty(phone);
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * The page's UTF-8 bytes, gzip-compressed; the presenter Base64-encodes them for the request.
     */
    public static byte[] compressHtml(String html) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            // A null page is compressed as empty text.
            gzip.write(cleanEmpty(html).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Read only after try-with-resources has closed the gzip stream, which writes its trailer.
        return out.toByteArray();
    }
}
