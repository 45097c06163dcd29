/*
 * Holds a callback and, on execute, hands itself and that callback to the dispatcher, which must
 * already be set.
 */
package cn.m4399.common.controller.task;

import android.content.Context;

public abstract class BaseTask<T> {

    protected TaskDispatcher<T> dispatcher;
    protected Context context;
    private TaskCallback<T> callback;

    protected BaseTask(TaskCallback<T> callback) {
        this.callback = callback;
    }

    public void execute() {
        dispatcher.dispatch(this, callback);
    }
}
