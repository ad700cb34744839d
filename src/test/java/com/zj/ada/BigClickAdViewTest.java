/*
 * Tests BigClickAdView inside a FragmentActivity. They check the guide text, the layout parameters
 * chosen by the constructor's boolean argument, and that showGuide loads a GIF into the hand image
 * only while the activity is alive.
 */
package com.zj.ada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zj.ada.ys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The xhdpi qualifier fixes the screen density that the pixel margins asserted below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "xhdpi")
public class BigClickAdViewTest {
    @Test
    public void showsTheClickGuideWithTheTappingHand() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BigClickAdView view = new BigClickAdView(activity, true);

        TextView tip = view.getContainer().findViewById(R.id.zjadc_content_tv);
        assertEquals("点击查看详情", tip.getText().toString());
        ViewGroup.MarginLayoutParams params = view.createLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(160, params.bottomMargin);
        assertEquals(30, params.leftMargin);
        assertEquals(30, params.rightMargin);
        // With false, the bottom margin is 100 instead of the 160 given with true.
        assertEquals(100, new BigClickAdView(activity, false).createLayoutParams().bottomMargin);

        view.showGuide();
        ImageView hand = view.getContainer().findViewById(R.id.zjadc_lav_click);
        // The GIF loads asynchronously. The loop polls up to 100 times, sleeping 20 and idling the
        // main looper between tries, until the drawable is set.
        for (int i = 0; i < 100 && hand.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hand.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void noGuideOnADestroyedActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        BigClickAdView view = new BigClickAdView(controller.get(), false);
        // The activity is destroyed before showGuide, so the guide must not load.
        controller.pause().stop().destroy();

        view.showGuide();
        shadowOf(Looper.getMainLooper()).idle();
        // The image must still have no drawable after idling.
        assertNull(((ImageView) view.getContainer().findViewById(R.id.zjadc_lav_click)).getDrawable());
    }
}
