/*
 * Shows a skin the user has won in the lottery and collects a QQ number from them. getContentView
 * inflates the layout, binds the views into the fields and wires a throttled submit button.
 * setData then fills in the name, image and description, so it must run after the content view has
 * been built. A non-empty QQ entry is handed to the base dialog's listener as its String result.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.skin;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class SkinWinningDialog extends BaseDialog<String> {
    private TextView mSkinNameTextView;
    private SimpleDraweeView mSkinPicSimpleDraweeView;
    private TextView mDescTextView;
    private EditText mQQNumberEditText;

    private Button mSubmitButton;

    public SkinWinningDialog(Context context) {
        super(context);
    }


    /**
     * A null entity leaves the views unchanged. Otherwise the expiry value is formatted into the
     * description string, and every occurrence of it in that text gets a coloured span so the
     * expiry stands out.
     */
    public void setData(SkinLotteryEntity data) {
        if (data != null) {
            mSkinNameTextView.setText(data.prizeName);
            FrescoHelper.loadImage(mSkinPicSimpleDraweeView, data.prizeIcon);

            Spanny spanny = new Spanny(ResourceUtil.getFormattedString(R.string.skin_winning_description, data.prizeExpire))
                    .spanAll(data.prizeExpire, new Spanny.GetSpan() {
                        @Override
                        public Object getSpan() {
                            return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                        }
                    });

            mDescTextView.setText(spanny);

        }
    }

    @Override
    protected View getContentView() {

        View view = layoutInfater.inflate(R.layout.wzry_dialog_skin_lottery_winning, null);

        mSkinNameTextView = ButterKnife.findById(view, R.id.text_dialog_skin_winning_name);
        mSkinPicSimpleDraweeView = ButterKnife.findById(view, R.id.sdv_dialog_skin_winning_pic);
        mDescTextView = ButterKnife.findById(view, R.id.text_dialog_skin_winning_desc);
        mQQNumberEditText = ButterKnife.findById(view, R.id.edit_dialog_skin_winning_qq);
        mSubmitButton = ButterKnife.findById(view, R.id.btn_dialog_skin_winning_submit);


        // Clicks go through the throttle helper so rapid taps do not send repeated submissions. If
        // the field is empty or no listener is set, a click does nothing.
        RxViewUtil.throttleClicks(mSubmitButton, new Action1() {
            @Override
            public void call(Object o) {
                String qq = mQQNumberEditText.getText().toString();
                if (!StringUtils.isEmpty(qq) && dialogListener != null) {
                    dialogListener.onDialogButtonClick(qq);
                }
            }
        });


        return view;

    }
}
