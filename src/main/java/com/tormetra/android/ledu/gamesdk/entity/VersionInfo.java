package com.tormetra.android.ledu.gamesdk.entity;

/**
 * The game's newest version as the platform gives it. Update type 0 needs no update, 1 offers one
 * and 2 forces it.
 */
public class VersionInfo {
    private int updateType;
    private String version;
    private String url;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
