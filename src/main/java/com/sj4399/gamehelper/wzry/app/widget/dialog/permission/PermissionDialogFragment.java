/*
 * Explains the permissions the app requests, hiding the explanation row of each permission named
 * in the string passed to newInstance. onCreateView lets the base class build the view, attaches
 * the next-button handler, reads the permission string from the arguments and hides the matching
 * rows. The next button only forwards the dialog to the listener and does not close it.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;

/**
 * 应用权限说明对话框
 */
public class PermissionDialogFragment extends BaseDialogFragment {

    /**
     * Arguments key for the permission string; the permission field holds it for onCreateView and
     * starts empty.
     */
    private static final String KEY = "permission";
    private String permission = "";
    public interface OnDialogClickListener {
        void onDialogButtonClick(DialogInterface dialog);
    }

    @BindView(R.id.permission_dialog_next_btn)
    TextView DialogNextBtn;

    private OnDialogClickListener mListener;

    public static PermissionDialogFragment newInstance(String permission) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, permission);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDialogClickListener(OnDialogClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected float getWidthPercent() {
        return 0.92f;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_permission_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Called right after super.onCreateView, so DialogNextBtn must already be bound by then or
        // setOnClickListener throws.
        initListener();
        Bundle arguments = getArguments();
        if(arguments != null){
            permission = arguments.getString(KEY);
        }

        if(view != null) {
            LinearLayout statusRL = (LinearLayout) view.findViewById(R.id.storage_status_ll);
            // Matching is by substring, so a value such as "write_read,phone" hides both rows,
            // while an empty string hides neither.
            if(permission.contains("write_read")){
                statusRL.setVisibility(View.GONE);
            }
        }

        if(view != null) {
            LinearLayout statusRL = (LinearLayout) view.findViewById(R.id.phone_status_ll);
            if(permission.contains("phone")){
                statusRL.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private void initListener() {
        DialogNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing, since the dialog is not dismissed
                // here.
                if (mListener != null) {
                    mListener.onDialogButtonClick(getDialog());
                }
            }
        });

    }
}
