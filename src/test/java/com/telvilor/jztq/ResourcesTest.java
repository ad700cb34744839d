package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The aapt v1 resource apk is what Robolectric loads, with the ids of the checked-in R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void checkedInIdsResolveInTheResourceApk() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Theme.Tangram", context.getResources().getResourceEntryName(R.style.Theme_Tangram));
        assertEquals("app_name", context.getResources().getResourceEntryName(R.string.app_name));
    }
}
