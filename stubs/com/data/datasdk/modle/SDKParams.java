// Stand-in for the data SDK's init parameters.
package com.data.datasdk.modle;

public class SDKParams {
    public final String aid;
    public final String site;
    public final String key;

    public SDKParams(String aid, String site, String key) {
        this.aid = aid;
        this.site = site;
        this.key = key;
    }
}
