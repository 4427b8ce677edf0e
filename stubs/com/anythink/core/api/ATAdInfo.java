// Stand-in for AnyThink's description of a shown ad; the stand-in's network uses the placement id.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    /** No real ad network stands behind the stand-in. */
    public int getNetworkFirmId() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo " + placementId;
    }
}
