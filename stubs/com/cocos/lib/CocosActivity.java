package com.cocos.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity: a plain Activity. The engine (renderer, game
 * thread, script runtime) is not part of this project.
 */
public class CocosActivity extends Activity {
}
