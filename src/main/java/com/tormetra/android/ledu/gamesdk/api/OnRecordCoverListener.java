/*
 * One-method callback that receives a single boolean, cover.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnRecordCoverListener {
    void recordCoverCallBack(boolean cover);
}
