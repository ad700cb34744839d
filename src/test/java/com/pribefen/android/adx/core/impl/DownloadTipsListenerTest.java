/*
 * Checks what dismissing the download tips does: it reports two events through the ad's
 * LoadManager, it removes only its own md5 entry from the shared static download state map, and it
 * calls the ad's interaction listener when one is set.
 */
package com.pribefen.android.adx.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pribefen.android.adx.api.AdxScene;
import com.pribefen.android.adx.api.LoadManager;
import com.pribefen.android.adx.core.annotate.ReportType;
import com.pribefen.android.adx.core.model.ApiBean;
import com.pribefen.android.adx.utils.DownloadUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DownloadTipsListenerTest {
    private final List<String> reports = new ArrayList<>();

    private NativeAdImpl ad() {
        ApiBean api = new ApiBean();
        api.adId = "ad-7";
        api.powerAdId = "up-3";
        // This manager fails any load. It flattens each reportAdInfo batch into one line per
        // entry: type, subType, scene, ad id and power ad id, joined by spaces.
        LoadManager manager = new LoadManager() {
            @Override
            public void loadNativeAd(AdxScene adxScene, NativeAdListener listener) {
                throw new AssertionError("no load expected");
            }

            @Override
            public void reportAdInfo(String[] type, String[] subType, String[] scene, String[] adId, String[] powerAdId) {
                for (int i = 0; i < type.length; i++) {
                    reports.add(type[i] + " " + subType[i] + " " + scene[i] + " " + adId[i] + " " + powerAdId[i]);
                }
            }
        };
        return new NativeAdImpl(manager, new AdxScene("pos-1"), api);
    }

    @Test
    public void dismissReportsDownloadAndInstallStartAndClearsTheDownload() {
        NativeAdImpl ad = ad();
        List<String> dismissed = new ArrayList<>();
        ad.interactionListener = () -> dismissed.add("dismissed");
        DownloadUtils.DOWNLOAD_STATES.put("md5-a", ReportType.DN_START);
        DownloadUtils.DOWNLOAD_STATES.put("md5-b", ReportType.DN_START);

        DownloadTipsListener tips = new DownloadTipsListener(ad, "md5-a");
        tips.onDownloadProgress(10, 100);
        tips.onStateChanged(true);
        // Progress and state changes on their own send no report.
        assertEquals(List.of(), reports);
        tips.onDismiss();

        // Types 4 and 5 go out in that order, each with a null subType, the scene id, and the two
        // ids set in ad().
        assertEquals(List.of("4 null pos-1 ad-7 up-3", "5 null pos-1 ad-7 up-3"), reports);
        assertFalse(DownloadUtils.DOWNLOAD_STATES.containsKey("md5-a"));
        // The other md5 keeps its state. Removing it here also keeps the static map from carrying
        // into other tests.
        assertEquals(ReportType.DN_START, (int) DownloadUtils.DOWNLOAD_STATES.remove("md5-b"));
        assertEquals(List.of("dismissed"), dismissed);

        // Without an interaction listener the reports still go out.
        new DownloadTipsListener(ad(), null).onDismiss();
        // The second listener adds two more reports, making four, even with no interaction
        // listener set.
        assertEquals(4, reports.size());
    }
}
