// Stand-in for the data SDK's description of the ad that was shown or clicked.
package com.data.datasdk.modle;

public class AdSourceInfo {
    private String souceAdsId;
    private String thirdUnique;

    public void setSouceAdsId(String souceAdsId) {
        this.souceAdsId = souceAdsId;
    }

    public void setThirdUnique(String thirdUnique) {
        this.thirdUnique = thirdUnique;
    }

    @Override
    public String toString() {
        return "souceAdsId=" + souceAdsId + " thirdUnique=" + thirdUnique;
    }
}
