/*
 * Forwards player plugin events to registered listeners, calling init on each listener when it is
 * added and release on each when the dispatcher is released. Dispatch and release iterate a
 * copy-on-write list, so any listener added during a pass is not seen by that pass.
 */
package com.tencent.thumbplayer.tcmedia.tplayer.plugins;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerDispatcher implements PluginHost {
    private CopyOnWriteArrayList<PluginListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void init() {
    }

    @Override
    public void dispatchEvent(int what, int arg1, int arg2, String str, Object obj) {
        // Reading the field once means a concurrent release that sets it to null cannot break this
        // loop partway through.
        CopyOnWriteArrayList<PluginListener> current = this.listeners;
        if (current != null) {
            for (PluginListener pluginListener : current) {
                if (pluginListener != null) {
                    pluginListener.dispatchEvent(what, arg1, arg2, str, obj);
                }
            }
        }
    }

    @Override
    public void addListener(PluginListener pluginListener) {
        if (this.listeners == null) {
            return;
        }
        // A listener already present by equals is neither initialised again nor added twice.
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
        CopyOnWriteArrayList<PluginListener> current = this.listeners;
        if (current != null) {
            for (PluginListener pluginListener : current) {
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
