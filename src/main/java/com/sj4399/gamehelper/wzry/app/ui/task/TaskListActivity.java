/*
 * Hosts TaskListFragment under a sign button. getBundleExtras reads an optional type, which
 * defaults to 1. That type is passed to the fragment and decides what the button does: with 1 the
 * button closes the screen, and with any other value it opens SignInActivity.
 */
package com.sj4399.gamehelper.wzry.app.ui.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.signin.SignInActivity;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

@Router("taskslist")
public class TaskListActivity extends SingleFragmentActivity {

    /**
     * Stays 1 unless the extras carry an int under the key "type".
     */
    private int type = 1;

    @BindView(R.id.sign_button)
    ImageView signButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.do_tasks));
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 only closes this screen; any other entry type routes to the sign-in
                // screen instead.
                if (type == 1) {
                    finish();
                } else {
                    AppRouter.openActivity(TaskListActivity.this, SignInActivity.class);
                }
            }
        });
    }

    @Override
    protected Fragment getContentFragment() {
        // Hands the entry type on; the fragment reads it back from its arguments for tasks 200 and
        // 201.
        return TaskListFragment.newInstance(type);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key check keeps the default of 1 when the extras have no "type" entry.
        if (extras.containsKey("type")) {
            type = extras.getInt("type");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_tasklist_content;
    }
}
