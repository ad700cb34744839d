package com.telvilor.jztq.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telvilor.jztq.ui.base.MyApp;

public class ToastUtil {
    /**
     * Bound to the main looper whatever thread first loads the class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Shows at once on the main thread; from any other thread the toast is posted there.
     */
    public static void showMessage(String msg) {
        // A thread without a looper has a null myLooper() and also takes the posted way.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            showMessageOnMain(msg);
        }
    }

    /**
     * Always posted to the main thread, so it shows after the caller's current work.
     */
    public static void showMessageOnMain(String msg) {
        MAIN.post(() -> Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }
}
