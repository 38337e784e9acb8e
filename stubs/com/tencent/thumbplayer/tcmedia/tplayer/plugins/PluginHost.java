// Stand-in for Tencent's player plug-in host interface (the SDK is native code that cannot load here),
// implemented by ListenerDispatcher in src.
package com.tencent.thumbplayer.tcmedia.tplayer.plugins;

public interface PluginHost {
    void init();

    void dispatchEvent(int what, int arg1, int arg2, String str, Object obj);

    void addListener(PluginListener listener);

    void start();

    void release();
}
