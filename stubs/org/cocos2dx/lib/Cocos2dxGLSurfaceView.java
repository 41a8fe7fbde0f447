// Stand-in for cocos2d-x's GL view, which no registry serves. There is no GL thread: queueEvent
// runs the event at once on the caller's thread.
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
    private static Cocos2dxGLSurfaceView sInstance = new Cocos2dxGLSurfaceView();

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    public void queueEvent(Runnable event) {
        event.run();
    }
}
