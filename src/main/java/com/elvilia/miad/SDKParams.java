package com.elvilia.miad;

/**
 * The game's ids for DGGameSdk: app id, site (channel) and key.
 */
public class SDKParams {
    private String aid;
    private String site;
    private String key;

    /**
     * Nothing is checked here: null or empty values are kept as given and reach the SDK's init.
     */
    public SDKParams(String aid, String site, String key) {
        this.aid = aid;
        this.site = site;
        this.key = key;
    }

    public String getAid() {
        return aid;
    }

    public String getSite() {
        return site;
    }

    public String getKey() {
        return key;
    }
}
