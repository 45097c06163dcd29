/*
 * Asks for a name for an equipment combination. getContentView inflates the input and the submit
 * button, limits length with a watcher and restricts characters with a filter. onClick hands the
 * trimmed name to the dialog listener and closes only when that name is non-blank.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.simulator;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.text.TextLengthLimitWatcher;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.utils.ChineseAlphanumFilter;

/**
 * 保存装备组合Dialog
 *
 */
public class SaveSimulatorDialog extends BaseDialog<String> implements View.OnClickListener {

    private EditText mNameEditText;
    private Button mSubmitButton;

    // 表情过滤器
    private InputFilter emojiFilter = new ChineseAlphanumFilter();

    public SaveSimulatorDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        View rootView = layoutInfater.inflate(R.layout.wzry_dialog_simulator_save, null);
        mNameEditText = ButterKnife.findById(rootView, R.id.edit_dialog_simulator_input);
        // The watcher gets a limit of 10 and the field it watches.
        mNameEditText.addTextChangedListener(new TextLengthLimitWatcher(10, mNameEditText));
        // 设置输入过滤器
        mNameEditText.setFilters(new InputFilter[]{emojiFilter});

        mSubmitButton = ButterKnife.findById(rootView, R.id.btn_dialog_simulator_submit);
        mSubmitButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        String emniName = mNameEditText.getText().toString();

        // Whitespace-only input such as three spaces trims to empty, shows a toast and keeps the
        // dialog open; input of "  ab " sends "ab".
        if (!StringUtils.isEmpty(emniName.trim())) {
            if (dialogListener != null)
                dialogListener.onDialogButtonClick(emniName.trim());
            // The field is cleared before dismissing, so a reshown instance starts empty.
            mNameEditText.setText("");
            dismiss();
        } else {
            ToastUtils.show(mContext, "请输入名称");
        }
    }

}
