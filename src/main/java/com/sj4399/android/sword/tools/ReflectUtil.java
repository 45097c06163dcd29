/*
 * Reflection helpers. invokeMethod calls a public method found through Class.getMethod, and
 * getDeclaredMethod searches a class and then each superclass for a method of any visibility.
 * MethodInvoker uses that search to call a named method on a target object. invokeMethod logs
 * lookup and invocation failures through Logger and returns null, while getDeclaredMethod and
 * MethodInvoker let exceptions reach the caller.
 */
package com.sj4399.android.sword.tools;

import com.sj4399.android.sword.tools.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：反射工具类
 * <p/>
 */
public class ReflectUtil {
    /**
     * 通过反射调用指定类的公有方法
     *
     * @param cls    调用方法的类
     * @param method 方法名
     * @return 方法返回值，失败时为null
     */
    public static Object invokeMethod(Class cls, String method, Class<?>[] types, Object... args) {
        // Null comes back for a null class, for each of the three logged failures and for a void
        // method, so callers can't tell these cases apart.
        Object res = null;
        try {

            if (cls != null) {
                //获取指定名字的方法
                Method m = cls.getMethod(method, types);
                //调用方法
                res = m.invoke(cls, args);
            }
        } catch (NoSuchMethodException e) {
            Logger.log("ReflectUtil", "NoSuchMethodException:" + method + "!");
        } catch (IllegalAccessException e) {
            Logger.log("ReflectUtil", "IllegalAccessException:" + method + "!");
        } catch (InvocationTargetException e) {
            Logger.log("ReflectUtil", "InvocationTargetException:" + method + "!");
        }
        return res;
    }

    /**
     * 获取类申明方法，包含私有,公有的方法
     *
     * @param object         类对象
     * @param methodName     方法名
     * @param parameterTypes 参数泛型
     * @throws NoSuchMethodException 类及其父类中都没有该方法时
     */
    public static Method getDeclaredMethod(Class<?> object, String methodName, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        Class<?> clazz = object;

        // Walks up the hierarchy. A method declared only in a superclass fails on the subclass,
        // then is found on the next pass. Above Object the superclass is null, which ends the
        // loop.
        while (clazz != null) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException ignore) {
                clazz = clazz.getSuperclass();
            }
        }

        // Thrown without a message once no class up to Object declares the method.
        throw new NoSuchMethodException();
    }

    /**
     * 方法执行器
     */
    public static class MethodInvoker {
        private final Object target;
        private final String methodName;
        /**
         * Parameter types and arguments are kept in matching order; invoke2 turns both into arrays
         * for the lookup and the call.
         */
        private List<Class<?>> paramTypes;
        private List<Object> args;
        private Class<?> targetClass;
        private boolean isStatic;
        private boolean accessible;

        public MethodInvoker(Object target, String methodName) {
            this.target = target;
            this.methodName = methodName;
            this.paramTypes = new ArrayList<>();
            this.args = new ArrayList<>();
            // The lookup starts from target's runtime class, so a null target leaves this null and
            // invoke2 ends in NoSuchMethodException.
            this.targetClass = target != null ? target.getClass() : null;
        }

        /**
         * Only sets a flag. invoke2 later calls setAccessible, which lets private methods found by
         * the lookup be invoked.
         */
        public MethodInvoker makeAccessible() {
            this.accessible = true;
            return this;
        }

        /**
         * 执行
         */
        public Object invoke2() throws Exception {
            Class<?>[] paramTypesArray = new Class<?>[paramTypes.size()];
            paramTypes.toArray(paramTypesArray);
            Method method = getDeclaredMethod(targetClass, methodName, paramTypesArray);

            if (accessible) {
                method.setAccessible(true);
            }

            Object[] argsArray = args.toArray();
            // With isStatic set, the receiver is null, as Method.invoke takes for static methods;
            // otherwise target is the receiver.
            return isStatic ?
                    method.invoke(null, argsArray) : method.invoke(target, argsArray);
        }
    }
}
