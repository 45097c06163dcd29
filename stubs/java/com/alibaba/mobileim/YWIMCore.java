// Stand-in for the IM SDK's YWIMCore (com.alibaba.mobileim): the IM connection; the in-memory IM
// never drops it, so its listeners are only kept.
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWIMCore {
    private final List<IYWConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public void addConnectionListener(IYWConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(IYWConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
