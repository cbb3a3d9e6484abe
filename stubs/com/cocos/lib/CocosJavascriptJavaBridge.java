package com.cocos.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos engine's JavaScript bridge: there is no script runtime, so each line
 * the Java side asks it to evaluate is kept and printed.
 */
public class CocosJavascriptJavaBridge {

    public static final List<String> evaluated = new CopyOnWriteArrayList<>();

    public static void evalString(String js) {
        evaluated.add(js);
        System.out.println(js);
    }
}
