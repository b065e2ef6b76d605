/*
 * Holds the package's custom permission name as a string constant.
 */
package com.pelvovex.dxyj.ledu;

public final class Manifest { 
    public static final class permission {
        public static final String ledu="getui.permission.GetuiService.com.pelvovex.dxyj.ledu";
    }
}
