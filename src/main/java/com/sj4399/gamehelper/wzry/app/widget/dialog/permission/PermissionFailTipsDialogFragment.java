/*
 * Tells the user that required permissions were refused and lets them exit or request the
 * permissions again. show(manager, tag, permission) records which permissions the request
 * concerned. When the view is created, setTitleTips loads the tip text and deletes the phrases for
 * storage or device identity if the permission string mentions them. Both buttons dismiss first
 * and then call the matching listener method with getDialog().
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 权限不授予退出对话框
 */
public class PermissionFailTipsDialogFragment extends BaseDialogFragment {

    private static final String KEY = "permission";
    private String permission = "";
    private String titleStr = "";

    public interface OnDialogClickListener {
        void onExitApp(DialogInterface dialog);
        void onPermissionAgain(DialogInterface dialog);
    }

    /**
     * Not annotated for binding; onCreateView looks it up itself.
     */
    TextView titleTv;

    private OnDialogClickListener mListener;

    public static PermissionFailTipsDialogFragment newInstance() {
        PermissionFailTipsDialogFragment fragment = new PermissionFailTipsDialogFragment();
        return fragment;
    }

    @Override
    protected float getWidthPercent() {
        return 0.92f;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_permission_fail_layout;
    }

    public void setOnDialogClickListener(OnDialogClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * permission is assigned just after show(); setTitleTips reads it only when the view is
     * created, so the title reflects it as long as that happens after this method returns.
     */
    public void show(FragmentManager manager, String tag,String permission) {
        show(manager, tag);
        this.permission = permission;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(view != null) {
            titleTv = (TextView)view.findViewById(R.id.permission_fail_dialog_title);
            setTitleTips();
        }
        return view;
    }

    private void setTitleTips() {

        titleStr = ResourceUtil.getString(R.string.permission_fail_tips);
        // Each condition guards a no-op: without a view, a permission string or a tip text, the
        // layout's title is left as is.
        if((titleTv != null) && !TextUtils.isEmpty(permission) && !TextUtils.isEmpty(titleStr)){
            // Substring checks as in PermissionDialogFragment: "write_read" cuts the storage
            // phrase ("存储空间和", storage and) from the tip, "phone" cuts the device-identity phrase
            // ("和设备识别信息"), and a string with both cuts both.
            if(permission.contains("write_read")){
                titleStr = titleStr.replace("存储空间和","");
            }
            if(permission.contains("phone")){
                titleStr = titleStr.replace("和设备识别信息","");
            }
            titleTv.setText(titleStr);
        }
    }

    @OnClick({R.id.permission_fail_dialog_agreed_btn, R.id.permission_fail_dialog_no_btn})
    public void onViewClicked(View view) {
        // Dismissal comes before the callback on both paths; dismiss() is not overridden here, so
        // mListener survives and the callback still fires.
        switch (view.getId()) {
            case R.id.permission_fail_dialog_no_btn:
                dismiss();
                if (mListener != null) {
                    mListener.onExitApp(getDialog());
                }
                break;
            case R.id.permission_fail_dialog_agreed_btn:
                dismiss();
                if (mListener != null) {
                    mListener.onPermissionAgain(getDialog());
                }
                break;
        }
    }
}
