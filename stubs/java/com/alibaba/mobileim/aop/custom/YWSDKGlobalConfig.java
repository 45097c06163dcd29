// Stand-in for the IM SDK's YWSDKGlobalConfig (com.alibaba.mobileim.aop.custom): global IM
// switches the app may override.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig {
    public YWSDKGlobalConfig(Pointcut pointcut) {
    }

    /** @-mentions in group chats; the in-memory chat has none either way. */
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }
}
