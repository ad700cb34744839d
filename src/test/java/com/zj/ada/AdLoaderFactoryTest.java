/*
 * Tests AdLoaderFactory.INSTANCE, which builds ad loaders from a class name. It hands its
 * arguments straight to the loader's constructor and returns null when the class cannot be found
 * or lacks the constructor the call needs. FeedLoader records what its constructor received, so
 * the test can compare it with what it passed to createNativeLoader.
 */
package com.zj.ada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.ada.ys.biz.NativeAdLoadCallback;
import com.zj.ada.ys.biz.loader.AdLoaderListener;
import com.zj.ada.ys.biz.loader.EzvizAdLoader;
import com.zj.ada.ys.biz.loader.config.SplashAdLoadConfig;
import com.zj.ada.ys.data.model.AdvertisementInfo;
import com.zj.ada.ys.rtb.RTBBiddingAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoaderFactoryTest {
    /** A native loader of the kind the SDK ships, found by its class name. */
    public static class FeedLoader extends EzvizAdLoader {
        /**
         * Holds context, info, container, placementId, type, width, height, isRttAd and
         * isInfoFlow, in that order. The listener, callback and rtb arguments are not kept, since
         * the test passes null for them.
         */
        final Object[] args;

        /**
         * This twelve-parameter signature is the one the createNativeLoader call in the test is
         * expected to reach.
         */
        public FeedLoader(Context context, AdvertisementInfo info, ViewGroup container, AdLoaderListener listener,
                NativeAdLoadCallback callback, String placementId, int type, int width, int height,
                RTBBiddingAdListener rtb, boolean isRttAd, boolean isInfoFlow) {
            args = new Object[]{context, info, container, placementId, type, width, height, isRttAd, isInfoFlow};
        }
    }

    @Test
    public void createsANativeLoaderByClassNameOrNullWhenItCannot() {
        Context context = RuntimeEnvironment.getApplication();
        AdvertisementInfo info = new AdvertisementInfo();
        FrameLayout container = new FrameLayout(context);

        // Null listener, callback and rtb; placement "slot-9", type 2, size 640x360, isRttAd
        // false, isInfoFlow true.
        EzvizAdLoader loader = AdLoaderFactory.INSTANCE.createNativeLoader(FeedLoader.class.getName(), context, info,
                container, null, null, "slot-9", 2, 640, 360, null, false, true);

        FeedLoader feed = (FeedLoader) loader;
        assertSame(context, feed.args[0]);
        assertSame(info, feed.args[1]);
        assertSame(container, feed.args[2]);
        // subList(3, 9) holds the six values after context, info and container. Boxed ints and
        // booleans compare equal to the list built here.
        assertEquals(java.util.List.of("slot-9", 2, 640, 360, false, true),
                java.util.List.of(feed.args).subList(3, 9));
        // The factory sets this flag once it has created a loader.
        assertEquals(true, AdLoaderFactory.initialized);

        // An unknown class name gives null rather than an exception.
        assertNull(AdLoaderFactory.INSTANCE.createNativeLoader("com.zj.ada.NoSuchLoader", context, info,
                null, null, null, "slot-9", 2, 640, 360, null, false, true));
        // a class without the splash constructor
        assertNull(AdLoaderFactory.INSTANCE.createSplashLoader(FeedLoader.class.getName(), context, info,
                container, new SplashAdLoadConfig(), 5, 3, false, null, null, null));
    }
}
