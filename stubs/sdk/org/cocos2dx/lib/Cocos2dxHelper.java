/*
 * Stand-in for the Cocos2d-x engine's helper: only the push client id that the game's native
 * code reads.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static String getui_client_id;
}
