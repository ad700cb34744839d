// Stand-in for AnyThink's ATAdInfo: the placement and source of one stand-in ad (a house placeholder, so it earns nothing).
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String adsourceId;
    ATShowConfig showConfig;

    ATAdInfo(String placementId) {
        this.placementId = placementId;
        this.adsourceId = "stub:" + placementId;
    }

    /**
     * Fixed at 0.0 here, whereas AnyThink reports the shown ad's revenue.
     */
    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return "CNY";
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getEcpmPrecision() {
        return "exact";
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", adsourceId=" + adsourceId + ", revenue=" + getPublisherRevenue()
                + (showConfig == null ? "" : ", scenarioId=" + showConfig.scenarioId + ", customExt=" + showConfig.showCustomExt) + "}";
    }
}
