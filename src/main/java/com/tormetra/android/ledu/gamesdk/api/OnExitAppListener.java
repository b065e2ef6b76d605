/*
 * One-method callback, exitAppCallBack, which takes no arguments and returns nothing.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnExitAppListener {
    void exitAppCallBack();
}
