// Stand-in for the IM SDK's AdviceBinder (com.alibaba.mobileim.aop): the app's advice class for
// each hook, made once through its (Pointcut) constructor.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> BOUND = new EnumMap<>(PointCutEnum.class);
    private static final Map<PointCutEnum, Object> MADE = new EnumMap<>(PointCutEnum.class);

    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
        BOUND.put(pointcut, adviceClass);
        MADE.remove(pointcut);
    }

    /** Null when nothing is bound to the hook or the class can't be made. */
    public static synchronized Object getAdvice(PointCutEnum pointcut) {
        Object advice = MADE.get(pointcut);
        Class<?> type = BOUND.get(pointcut);
        if (advice == null && type != null) {
            try {
                advice = type.getConstructor(Pointcut.class).newInstance(pointcut);
                MADE.put(pointcut, advice);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return advice;
    }
}
