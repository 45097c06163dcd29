/*
 * Turns off the IM SDK's tribe @-mention related features by returning false from its global
 * config hook.
 */
package com.sj4399.gamehelper.wzry.imsdk.customui;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

public class IMYWSDKGlobalConfig extends YWSDKGlobalConfig {

    public IMYWSDKGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return false;
    }
}
