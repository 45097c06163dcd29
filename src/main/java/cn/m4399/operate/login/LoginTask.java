/*
 * Task that carries the launching context and sets LoginLauncher as its dispatcher; the launcher
 * reads the context back through getContext.
 */
package cn.m4399.operate.login;

import android.content.Context;

import cn.m4399.common.account.AccountItem;
import cn.m4399.common.controller.task.BaseTask;
import cn.m4399.common.controller.task.TaskCallback;

public class LoginTask extends BaseTask<AccountItem> {

    private LoginTask(TaskCallback<AccountItem> callback) {
        super(callback);
        // Every instance gets a LoginLauncher, because the public constructor chains to this one.
        dispatcher = new LoginLauncher();
    }

    public LoginTask(Context context, TaskCallback<AccountItem> callback) {
        this(callback);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void execute() {
        super.execute();
    }
}
