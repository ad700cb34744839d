/*
 * Checks that a native load made before SDK init reaches the listener's error callback exactly
 * once, with code 0 and the not-init message.
 */
package com.pribefen.android.adx.core.impl;

import static org.junit.Assert.assertEquals;

import com.pribefen.android.adx.api.AdxScene;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NotInitLoadManagerTest {
    @Test
    public void loadsFailBeforeTheSdkIsInitialised() {
        List<String> errors = new ArrayList<>();
        new NotInitLoadManager().loadNativeAd(new AdxScene("pos-1"), (code, msg) -> errors.add(code + " " + msg));
        assertEquals(List.of("0 SDK not init success"), errors);
    }
}
