package cn.m4399.common.controller.task;

/**
 * Carries out a task when it is executed.
 */
public interface TaskDispatcher<T> {

    void dispatch(BaseTask<T> task, TaskCallback<T> callback);
}
