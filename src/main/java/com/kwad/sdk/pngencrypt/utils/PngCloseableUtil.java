/*
 * Static helpers that release zip files, sockets, URL connections and Closeables, absorbing any
 * failure so callers need no exception handling. A null argument is ignored everywhere. Socket
 * closing runs in a set order: shut down input, then output, then close. The socket shutdown
 * helpers and the varargs close log what they catch through PngLogger, while the single-resource
 * closes discard errors silently.
 */
package com.kwad.sdk.pngencrypt.utils;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URLConnection;
import java.util.zip.ZipFile;

/**
 * 关闭资源的工具类
 */
public class PngCloseableUtil {

    /**
     * A ZipFile argument binds to this more specific overload rather than the Closeable one; an
     * IOException from close is dropped.
     */
    public static void closeQuietly(final ZipFile zipFile){
        if(null == zipFile){
            return;
        }

        try {
            zipFile.close();
        } catch (final IOException e) {

        }
    }

    public static void closeSocketInput(final Socket socket){
        try{
            // Checking isInputShutdown first avoids a second shutdown of an already shut input.
            // Any Throwable, such as one from an unconnected socket, is caught and logged instead
            // of reaching the caller.
            if(null != socket && !socket.isInputShutdown()){
                socket.shutdownInput();
            }
        }catch (final Throwable e){
            PngLogger.printStackTraceOnly(e);
        }
    }

    public static void closeSocketOutput(final Socket socket){
        try{
            if(null != socket && !socket.isOutputShutdown()){
                socket.shutdownOutput();
            }
        }catch (final Throwable e){
            PngLogger.printStackTraceOnly(e);
        }
    }

    /**
     * 安静地关闭流
     */
    public static void closeQuietly(final Socket socket){
        // Both directions are shut down before close, and each step contains its own failure, so
        // close is still attempted even if a shutdown fails.
        closeSocketInput(socket);
        closeSocketOutput(socket);
        if(null != socket){
            try {
                socket.close();
            } catch (final IOException e) {
            }
        }
    }

    /**
     * 断开链接
     */
    public static void closeQuietly(final URLConnection urlConnection){
        // Only HTTP connections are disconnected; a null or non-HTTP connection fails the
        // instanceof test and is left untouched.
        if(urlConnection instanceof HttpURLConnection){
            final HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            httpURLConnection.disconnect();
        }
    }

    /**
     * 安静地关闭流
     */
    public static void closeQuietly(final Closeable closeable){
        if(null != closeable){
            try {
                closeable.close();
            } catch (final Throwable e) {
            }
        }
    }

    /**
     * 安静地关闭流
     */
    public static void closeQuietly(final Closeable...closeables){
        if(null != closeables){
            final int length = closeables.length;
            // Each element is closed independently: if the second of three throws, the error is
            // logged and the third is still closed.
            for(int i = 0; i < length; i++){
                final Closeable closeable = closeables[i];
                if(null != closeable){
                    try {
                        closeable.close();
                    } catch (final Throwable e) {
                        PngLogger.printStackTrace(e);
                    }
                }
            }
        }
    }
}
