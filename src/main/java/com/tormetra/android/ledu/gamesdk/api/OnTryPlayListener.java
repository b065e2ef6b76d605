/*
 * Empty interface that declares no methods for implementers to supply.
 */
package com.tormetra.android.ledu.gamesdk.api;

public interface OnTryPlayListener {
}
