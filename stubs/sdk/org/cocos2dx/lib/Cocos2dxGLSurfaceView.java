/*
 * Stand-in for the Cocos2d-x engine's GL view: a GLSurfaceView with no renderer (the game's
 * renderer is native code), filled with one dark colour so that the game's area shows.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(20, 40, 60));
    }
}
