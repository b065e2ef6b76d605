/*
 * Plain settings holder with one getter and setter pair per field and no checks: each setter
 * stores its argument as given and each getter returns it. A new instance has orientation 0 and
 * every flag false until the game sets them.
 */
package com.tormetra.android.ledu.gamesdk;

/**
 * The game's settings for the SDK, handed to LeduCommplatform.initSdk.
 */
public class LeduAppInfo {
    /**
     * Stored as a bare int; no value is rejected here, so any range rule lives with the code that
     * reads it.
     */
    private int screenOrientation;
    private boolean needToolbar;
    private boolean needTourist;
    private boolean needReyun;
    private boolean ignoreUpdate;
    private boolean wxAppInstalled;

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public boolean isNeedToolbar() {
        return needToolbar;
    }

    public void setNeedToolbar(boolean needToolbar) {
        this.needToolbar = needToolbar;
    }

    public boolean isNeedTourist() {
        return needTourist;
    }

    public void setNeedTourist(boolean needTourist) {
        this.needTourist = needTourist;
    }

    public boolean isNeedReyun() {
        return needReyun;
    }

    public void setNeedReyun(boolean needReyun) {
        this.needReyun = needReyun;
    }

    public boolean isIgnoreUpdate() {
        return ignoreUpdate;
    }

    public void setIgnoreUpdate(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    public boolean isWXAppInstalled() {
        return wxAppInstalled;
    }

    public void setWXAppInstalled(boolean wxAppInstalled) {
        this.wxAppInstalled = wxAppInstalled;
    }
}
