/*
 * Task dispatcher that opens OpeHostActivity on the login schema, using the context carried by a
 * LoginTask.
 */
package cn.m4399.operate.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.m4399.common.account.AccountItem;
import cn.m4399.common.controller.task.BaseTask;
import cn.m4399.common.controller.task.TaskCallback;
import cn.m4399.common.controller.task.TaskDispatcher;
import cn.m4399.operate.controller.LoginSchema;
import cn.m4399.operate.controller.OpeHostActivity;

public class LoginLauncher implements TaskDispatcher<AccountItem> {
    @Override
    public void dispatch(BaseTask<AccountItem> task, TaskCallback<AccountItem> callback) {
        // The cast requires the task to be a LoginTask, which supplies the launching context.
        startHostActivity(((LoginTask) task).getContext());
    }

    private void startHostActivity(Context context) {
        Intent intent = new Intent(context, OpeHostActivity.class);
        // NEW_TASK lets the activity start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        // 1: 登录
        extras.putSerializable("schema", new LoginSchema(1));
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
