// Stand-in for the IM SDK's IYWTribeChangeListener (com.alibaba.mobileim.gingko.presenter.tribe):
// told of changes to a group chat and its members.
package com.alibaba.mobileim.gingko.presenter.tribe;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;

public interface IYWTribeChangeListener {
    void onInvite(YWTribe tribe, YWTribeMember user);

    void onUserJoin(YWTribe tribe, YWTribeMember user);

    void onUserQuit(YWTribe tribe, YWTribeMember user);

    void onUserRemoved(YWTribe tribe, YWTribeMember user);

    void onTribeDestroyed(YWTribe tribe);

    void onTribeInfoUpdated(YWTribe tribe);

    void onTribeManagerChanged(YWTribe tribe, YWTribeMember user);

    void onTribeRoleChanged(YWTribe tribe, YWTribeMember user);
}
