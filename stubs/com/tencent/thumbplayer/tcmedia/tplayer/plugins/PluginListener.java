// Stand-in for Tencent's player plug-in listener interface (see PluginHost).
package com.tencent.thumbplayer.tcmedia.tplayer.plugins;

public interface PluginListener {
    void init();

    void dispatchEvent(int what, int arg1, int arg2, String str, Object obj);

    void release();
}
