package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.event.TagHolder;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 填写中奖QQ号
 */
public class AwardQqDialogFragment extends BaseDialogFragment {
    @BindView(R.id.award_qq_back_image)
    ImageView backImage;

    @BindView(R.id.award_qq_edit_text)
    EditText editText;

    @BindView(R.id.award_qq_submit_text)
    TextView submitText;

    private String qq;

    public AwardQqDialogFragment() {
    }

    /**
     * qq is an optional value to prefill. It is kept in the arguments, so a dialog that the
     * system recreates still has it.
     */
    public AwardQqDialogFragment(String qq) {
        Bundle bundle = new Bundle();
        bundle.putString("qq", qq);
        setArguments(bundle);
    }

    @Override
    protected float getWidthPercent() {
        return 0.75f;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_award_qq_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qq = getArguments().getString("qq");
        // Prefill only when a number was supplied, and put the cursor after the last digit.
        if (!TextUtils.isEmpty(qq)) {
            editText.setText(qq);
            editText.setSelection(editText.getText().length());
        }
        RxViewUtil.throttleClicks(submitText, new Action1() {
            @Override
            public void call(Object o) {
                // This local qq shadows the field and holds the trimmed input. Empty input is
                // ignored without a toast.
                String qq = editText.getText().toString().trim();
                if (StringUtils.isEmpty(qq)) return;
                // Only length and the first digit are checked: "12345" passes, "1234" and "01234"
                // are rejected.
                if (qq.length() < 5) {
                    ToastUtils.show(getContext(), "qq号码不能少于5位数");

                    return;
                }

                if (qq.startsWith("0")) {
                    ToastUtils.show(getContext(), "请填写正确的QQ号");
                    return;
                }
                // The dialog does not submit anything itself. Whoever subscribes to TagHolder
                // does the work, and the dialog closes at once.
                RxEventBus.getInstance().post(new TagHolder(qq));
                dismiss();
            }
        });

        RxViewUtil.throttleClicks(backImage, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hide the soft keyboard on the host window so it does not stay open after the dialog is
        // gone. A dialog closed because its screen is destroyed has no host left.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
}
