package com.telvilor.jztq.utils;

import com.telvilor.jztq.manage.DeviceIDManager;

/**
 * Hands the Shumei box id to its listener; the id itself comes from DeviceIDManager, which runs
 * the Shumei SDK.
 */
public class SmRiskUtils {
    private SmRiskListence smRiskListence;

    public void setSmRiskListence(SmRiskListence smRiskListence) {
        this.smRiskListence = smRiskListence;
    }

    /**
     * Answers at once when the id is known, otherwise when the SDK reports it.
     */
    public void getBoxId() {
        DeviceIDManager.getBoxIdAsync(boxId -> {
            // The listener is read when the id arrives, not when getBoxId() is called; while it is
            // null the id is dropped.
            if (smRiskListence != null) smRiskListence.getBoxId(boxId);
        });
    }

    public interface SmRiskListence {
        void getBoxId(String boxId);
    }
}
