/*
 * Supplies a new Handler bound to the main looper on each call.
 */
package com.quatetia.splash.fragment

import android.os.Handler
import android.os.Looper

internal val MainHandlerFactory = object : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
