package com.tencent.thumbplayer.tcmedia.tplayer.plugins;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerDispatcher implements PluginHost {
    private CopyOnWriteArrayList<PluginListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void init() {
    }

    @Override
    public void dispatchEvent(int i, int i2, int i3, String str, Object obj) {
        CopyOnWriteArrayList<PluginListener> copyOnWriteArrayList = this.listeners;
        if (copyOnWriteArrayList != null) {
            for (PluginListener pluginListener : copyOnWriteArrayList) {
                if (pluginListener != null) {
                    pluginListener.dispatchEvent(i, i2, i3, str, obj);
                }
            }
        }
    }

    @Override
    public void addListener(PluginListener pluginListener) {
        if (this.listeners == null) {
            return;
        }
        if (!this.listeners.contains(pluginListener)) {
            pluginListener.init();
            this.listeners.add(pluginListener);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
        CopyOnWriteArrayList<PluginListener> copyOnWriteArrayList = this.listeners;
        if (copyOnWriteArrayList != null) {
            for (PluginListener pluginListener : copyOnWriteArrayList) {
                if (pluginListener != null) {
                    pluginListener.release();
                }
            }
            this.listeners.clear();
        }
        // After release no further listeners are accepted or notified
        this.listeners = null;
    }
}
