// Stand-in for the IM SDK's PointCutEnum (com.alibaba.mobileim.aop): the hooks the app binds its
// advice classes to.
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    YWSDK_GLOBAL_CONFIG_POINTCUT,
    NOTIFICATION_POINTCUT,
    CHATTING_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_OPERATION_POINTCUT,
    CONVERSATION_FRAGMENT_UI_POINTCUT,
    CONVERSATION_FRAGMENT_OPERATION_POINTCUT
}
