/*
 * Stand-in for the QQ open SDK's listener of a login's or share's outcome.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
