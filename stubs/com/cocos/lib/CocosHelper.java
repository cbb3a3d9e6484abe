package com.cocos.lib;

/**
 * Stand-in for the Cocos engine's helper: there is no separate game thread here, so the
 * runnable runs at once on the calling thread.
 */
public class CocosHelper {

    public static void runOnGameThread(Runnable runnable) {
        // An exception thrown by the runnable reaches the caller here, while Cocos runs it later
        // on its game thread.
        runnable.run();
    }
}
