/*
 * Checks three things about the quiet-close helpers: they close each given Closeable in order,
 * they skip null, and they swallow an IOException so later ones still close. Also checks that a
 * socket whose input is already shut still ends up closed.
 */
package com.kwad.sdk.pngencrypt.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PngCloseableUtilTest {
    @Test
    public void closesEveryStreamEvenWhenOneFails() {
        List<String> closed = new ArrayList<>();
        Closeable failing = () -> {
            closed.add("failing");
            throw new IOException("disk gone");
        };
        // The null in the middle is passed over without error. The failing closeable throws, yet
        // the next one is still closed.
        PngCloseableUtil.closeQuietly(failing, null, () -> closed.add("next"));
        PngCloseableUtil.closeQuietly((Closeable) failing);
        assertEquals(List.of("failing", "next", "failing"), closed);
    }

    @Test
    public void closesASocketWhoseHalvesAreAlreadyShut() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick any free loopback port, and the backlog of one is enough for
        // the single client.
        try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
            Socket socket = new Socket(loopback, server.getLocalPort());
            socket.shutdownInput();
            PngCloseableUtil.closeSocketInput(socket);
            PngCloseableUtil.closeQuietly(socket);
            assertEquals(true, socket.isClosed());
        }
    }
}
