/*
 * Forwards analytics callbacks to Umeng's MobclickAgent through reflection, so that class is
 * looked up only at run time by its name and is not needed to compile. The constructor resolves
 * the class once. Every IAnalytic method then asks ReflectUtil to find a method on it by name and
 * parameter types and invoke it with the given arguments.
 */
package com.sj4399.android.sword.extsdk.analytics.umeng;

import android.content.Context;

import com.sj4399.android.sword.extsdk.analytics.IAnalytic;
import com.sj4399.android.sword.tools.ReflectUtil;
import com.sj4399.android.sword.tools.logger.Logger;

import java.util.Map;

/**
 * 用于反射 Umeng 的 MobClickAgent 相关的
 */
public class UmengAnalytic implements IAnalytic {

    /**
     * Shared parameter list for the single-Context calls: onResume, onPause and onKillProcess.
     */
    private static final Class[] CONTEXT_PARAM_TYPES = {Context.class};
    private Class mobclickAgentClass;

    /**
     * If MobclickAgent is absent, the field stays null and the error is only logged, so
     * construction does not fail; later calls pass that null on to ReflectUtil.
     */
    public UmengAnalytic() {
        try {
            mobclickAgentClass = Class.forName("com.umeng.analytics.MobclickAgent");
        } catch (ClassNotFoundException e) {
            Logger.error("UmengAnalyticImpl", "MobClickAgent class is null");
            mobclickAgentClass = null;
        }
    }


    @Override
    public void onResume(Context context) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onResume", CONTEXT_PARAM_TYPES, context);
    }

    @Override
    public void onPause(Context context) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onPause", CONTEXT_PARAM_TYPES, context);
    }

    @Override
    public void onPageStart(String pageName) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onPageStart", new Class[]{String.class}, pageName);
    }

    @Override
    public void onPageEnd(String label) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onPageEnd", new Class[]{String.class}, label);
    }



    @Override
    public void onEvent(Context context, String eventId) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onEvent",
                new Class[]{Context.class, String.class}, context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onEvent",
                new Class[]{Context.class, String.class, String.class}, context, eventId, label);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> maps) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onEvent",
                new Class[]{Context.class, String.class, Map.class}, context, eventId, maps);

    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> maps, int value) {
        // Looks up the four-argument onEvent overload declared with a primitive int. The value is
        // boxed into the argument array, but the lookup by int.class, not Integer.class, is what
        // selects that overload.
        ReflectUtil.invokeMethod(mobclickAgentClass, "onEvent",
                new Class[]{Context.class, String.class, Map.class, int.class}, context, eventId, maps, value);
    }


    @Override
    public void onKillProcess(Context context) {
        ReflectUtil.invokeMethod(mobclickAgentClass, "onKillProcess", CONTEXT_PARAM_TYPES, context);
    }

}
