/*
 * Event values sent on lifecycleSubject; BaseAppCompatActivity sends CREATE and DESTROY, and
 * BaseSimpleFragment sends DESTROY.
 */
package com.sj4399.android.sword.uiframework.base;

/**
 * Describe: 统一定义生命周期事件,统一命名.
 */
public enum RxLifeCycleEvent {
    CREATE, START, RESUME, POST_RESUME, RESUME_FRAGMENTS, PAUSE, STOP, DESTROY
}
