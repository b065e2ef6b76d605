package com.tormetra.android.ledu.gamesdk.entity;

/**
 * The game's newest version as the platform gives it. Update type 0 needs no update, 1 offers one
 * and 2 forces it.
 */
public class VersionInfo {
    private int updateType;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
