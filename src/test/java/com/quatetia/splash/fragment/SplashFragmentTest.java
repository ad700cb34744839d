/*
 * Runs SplashFragment inside a Robolectric FragmentActivity with a listener that records each host
 * request. The tests check which views show in pure and non-pure mode, the order of host calls as
 * watched ads are counted to the unlock, the button's cooldown, the ad data kept across
 * recreation, the icon's tap handling, and dpToPx.
 */
package com.quatetia.splash.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quatetia.splash.R;
import com.quatetia.splash.data.SplashAdData;
import com.quatetia.splash.util.ViewExtensionsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashFragmentTest {
    /** What the fragment asked of its host, in order. */
    private final List<String> calls = new ArrayList<>();
    private View root;
    private ActivityController<FragmentActivity> host;

    /**
     * Builds the fragment, wires the recording listener, and adds the fragment with commitNow so
     * its view exists when this returns. setImg is the only callback that records nothing.
     */
    private SplashFragment show(SplashAdData data, boolean isPure) {
        SplashFragment fragment = SplashFragment.newInstance(data, isPure);
        fragment.setSplashEventListener(new SplashFragment.SplashEventListener() {
            @Override
            public void setImg(ImageView img) {
            }

            @Override
            public void complete() {
                calls.add("complete");
            }

            @Override
            public void showReward(int hasLookAdNum) {
                calls.add("reward " + hasLookAdNum);
            }

            @Override
            public void showToast(String msg) {
                calls.add("toast " + msg);
            }

            @Override
            public void loadImg(ImageView img, String url) {
                // The open image is told apart from the progress image by view id, so the two
                // loads read as separate open and progress entries.
                calls.add(img.getId() == R.id.openImg ? "open " + url : "progress " + url);
            }

            @Override
            public void loadImg2(ImageView img, String url) {
                calls.add("icon " + url);
            }

            @Override
            public void jumpUrl() {
                calls.add("jump");
            }
        });
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.requireView();
        return fragment;
    }

    @Test
    public void countsWatchedAdsUntilThePageUnlocks() {
        SplashFragment fragment = show(new SplashAdData(2, List.of("a", "b", "c"), List.of("p0", "p1", "p2"),
                null, null, true, 0, null, null, "仅限成年人"), true);

        // In pure mode with a tip text, the r18 tip and the icon stay hidden while the tip and
        // button show. The first progress image loads before the first open image.
        assertEquals(View.GONE, root.findViewById(R.id.r18Tip).getVisibility());
        TextView tip = root.findViewById(R.id.icTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("仅限成年人", tip.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.draggableImg).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.button).getVisibility());
        assertEquals(List.of("progress p0", "open a"), calls);

        calls.clear();
        // A click asks the host for a reward with the count so far. addNum then counts the watched
        // ad, moves on to the next progress and open images, and toasts the 1-of-2 progress.
        root.findViewById(R.id.button).performClick();
        fragment.addNum();
        assertEquals(List.of("reward 0", "progress p1", "open b"), calls);
        assertEquals("已完成 1/2，再看 1 个即可解锁", ShadowToast.getTextOfLatestToast());

        calls.clear();
        root.findViewById(R.id.button).performClick();
        fragment.addNum();
        // The second ad reaches the required count. The third image pair loads and complete
        // follows in the same call.
        assertEquals(List.of("reward 1", "progress p2", "open c", "complete"), calls);
    }

    @Test
    public void perImageModeUnlocksImageByImageAndTheButtonCoolsDown() {
        SplashFragment fragment = show(new SplashAdData(3, List.of("a", "b"), null,
                List.of("1", "x", "2"), "看完广告即可进入", false, 5, null, null, null), false);

        // Non-pure mode shows the r18 tip instead of the tip text and loads only the open image,
        // with no progress image.
        assertEquals(View.VISIBLE, root.findViewById(R.id.r18Tip).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.icTip).getVisibility());
        assertEquals(List.of("open a"), calls);

        calls.clear();
        View button = root.findViewById(R.id.button);
        // Two quick clicks give the expected order: the first asks for a reward, the second falls
        // inside the cooldown and toasts that the ad is loading. After a second on the looper and
        // removeCallback, a toast with the page's text has also been asked for.
        button.performClick();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        fragment.removeCallback();
        assertEquals(List.of("reward 0", "toast 广告加载中，请稍后重试。", "toast 看完广告即可进入"), calls);

        calls.clear();
        fragment.addNum();
        // addNum, updata and addNum again leave the page on the second image at 1 of 2, with only
        // its open image loaded. The next addNum completes.
        fragment.updata();
        fragment.addNum();
        assertEquals("已完成 1/2，最后一个，马上就能使用啦", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("open b"), calls);
        fragment.addNum();
        assertEquals(List.of("open b", "complete"), calls);
    }

    @Test
    public void aRecreatedPageKeepsItsAdData() {
        show(new SplashAdData(2, null, null, null, null, true, 0, null, null, "仅限成年人"), true);
        // recreate destroys and rebuilds the activity. The fragment that the manager restores
        // still shows the same tip and keeps the r18 tip hidden, so its ad data survive
        // recreation.
        host.recreate();
        View restored = host.get().getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("仅限成年人", ((TextView) restored.findViewById(R.id.icTip)).getText().toString());
        assertEquals(View.GONE, restored.findViewById(R.id.r18Tip).getVisibility());
    }

    @Test
    public void theIconOpensItsLinkOnATapButNotOnACancelledTouch() {
        show(new SplashAdData(1, null, null, null, null, false, 0, "https://example.com/", "icon", null), true);
        View icon = root.findViewById(R.id.draggableImg);
        // DOWN followed by CANCEL never becomes a tap, so no jump is asked. DOWN followed by UP at
        // the same point is a tap and asks for the jump.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertFalse(calls.contains("jump"));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(calls.contains("jump"));
    }

    @Test
    public void dpToPxOfAFloatIsTheExactProduct() {
        // The float dpToPx is compared against dp times the system density with zero tolerance, so
        // no rounding is allowed; 0 dp must give exactly 0.
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(0f, ViewExtensionsKt.dpToPx(0f), 0f);
        assertEquals(2.5f * density, ViewExtensionsKt.dpToPx(2.5f), 0f);
    }
}
