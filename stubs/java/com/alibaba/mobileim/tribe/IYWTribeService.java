// Stand-in for the IM SDK's IYWTribeService (com.alibaba.mobileim.tribe): the group chats the
// signed-in user has been in, kept in memory, and the listeners for their changes.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IYWTribeService {
    private final Map<Long, YWTribe> tribes = new LinkedHashMap<>();
    private final List<IYWTribeChangeListener> listeners = new CopyOnWriteArrayList<>();

    /** Answers the list of tribes; a null callback asks for nothing back. */
    public void getAllTribesFromServer(IWxCallback callback) {
        if (callback != null) {
            synchronized (tribes) {
                callback.onSuccess(new ArrayList<>(tribes.values()));
            }
        }
    }

    public YWTribe getOrCreateTribe(long tribeId) {
        synchronized (tribes) {
            YWTribe tribe = tribes.get(tribeId);
            if (tribe == null) {
                tribe = new YWTribe(tribeId, String.valueOf(tribeId));
                tribes.put(tribeId, tribe);
            }
            return tribe;
        }
    }

    public void addTribeListener(IYWTribeChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTribeListener(IYWTribeChangeListener listener) {
        listeners.remove(listener);
    }
}
