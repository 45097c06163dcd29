package cn.m4399.common.controller.task;

/**
 * Handed to a task with its dispatcher; the result of the task type T.
 */
public interface TaskCallback<T> {
}
