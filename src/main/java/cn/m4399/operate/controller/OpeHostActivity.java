/*
 * Concrete host activity that applies the full-screen or windowed translucent theme from
 * LoginConfig, sets the base layout and hands fragment creation to FragmentFactory.
 */
package cn.m4399.operate.controller;

import android.os.Bundle;

import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.controller.ControllerSchema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.operate.OperateCenter;

/**
 * 作为Login SDK 的 UI入口, 根据主题设置决定是否全屏显示, 并创建能正确显示Login界面的 {@code Fragment} 实例。
 * {@link #createFragment(ControllerSchema)} 被用来，根据创建的Schema选择 相应的Fragment来显示操作界面。
 */
public class OpeHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView() {
        // 设置是否全屏显示
        setTheme(OperateCenter.getInstance().getConfig().isFullscreen() ?
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen :
                android.R.style.Theme_Translucent_NoTitleBar);

        // setTheme runs before setContentView so that the chosen theme applies to the inflated
        // layout.
        setContentView(ResourceHelper.getLayoutId("m4399loginsdk_activity_base"));
    }

    @Override
    protected BaseFragment createFragment(ControllerSchema schema) {
        // A new factory is built on each call, since it keeps no state.
        return new FragmentFactory().createFragment(schema);
    }
}
