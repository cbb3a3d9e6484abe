package com.bytedance.applog;

/**
 * Stand-in for Bytedance's OAID observer interface.
 */
public interface IOaidObserver {

    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
