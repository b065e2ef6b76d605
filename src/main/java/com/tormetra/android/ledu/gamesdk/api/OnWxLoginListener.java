/*
 * One-method callback, wxLoginCallBack, which takes no arguments and returns nothing.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnWxLoginListener {
    void wxLoginCallBack();
}
