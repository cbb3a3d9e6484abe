package com.kwai.monitor.log;

/**
 * Stand-in for Kuaishou's OAID supplier interface.
 */
public interface OAIDProxy {

    String getOAID();
}
