/*
 * Stand-in for the QQ open SDK's request codes, with which QQ's screens answer the caller's
 * onActivityResult.
 */
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 2001;
    public static final int REQUEST_APPBAR = 2002;
    public static final int REQUEST_QQ_SHARE = 2003;
    public static final int REQUEST_QZONE_SHARE = 2004;
}
