/*
 * Tells the user that a draw did not win or that draws are used up, choosing the text in onCreate
 * from the count given to the constructor. A count of -1 or 0 shows the used-up message, and 0
 * also shows a tip with a highlighted extra-draw count. A positive count shows how many draws
 * remain and relabels the button. onClick uses the same count to either pass the dialog to the
 * listener for another draw or close it.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.skin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

/**
 * 皮肤--未中奖等相关Dialog
 *
 */
public class SkinNotWinningDialog extends BaseDialog<Object> implements View.OnClickListener {

    private TextView titleTextView;
    private TextView contentTextView;
    private TextView tipsTextView;
    private Button confirmButton;
    /**
     * onClick also reads this value. Values below -1 match no branch in onCreate, so the layout's
     * own content text stays, the title stays visible and the button reads 确定.
     */
    private int remainNumber = -1;

    public SkinNotWinningDialog(Context context, int cnt) {
        super(context);
        remainNumber = cnt;
    }

    @Override
    protected View getContentView() {
        View rootView = layoutInfater.inflate(R.layout.wzry_dialog_skin_not_winning, null);
        titleTextView = ButterKnife.findById(rootView, R.id.text_dialog_skin_not_winning_title);
        contentTextView = ButterKnife.findById(rootView, R.id.text_dialog_skin_not_winning_content);
        tipsTextView = ButterKnife.findById(rootView, R.id.text_dialog_skin_not_winning_tips);

        confirmButton = ButterKnife.findById(rootView, R.id.btn_dialog_skin_not_winning_confirm);
        confirmButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields used below are assigned in getContentView, which must have run by this point
        // or these calls would see null.
        super.onCreate(savedInstanceState);
        // The title visibility and the button text are reset first, so each branch only changes
        // what differs.
        ViewUtils.setViewVisible(titleTextView, true);
        confirmButton.setText("确定");
        if (remainNumber == -1) { // 抽奖次数用完
            ViewUtils.setViewVisible(titleTextView, false);
            contentTextView.setText("今天的抽奖次数已经用完,明天再来~");
        } else if (remainNumber == 0) {
            // 抽奖次数用完
            ViewUtils.setViewVisible(titleTextView, false);
            contentTextView.setText("今天的抽奖次数已经用完,明天再来~");

            ViewUtils.setViewVisible(tipsTextView, true);
            Spanny spanny = new Spanny("(首次从助手下载王者荣耀游戏每天还能额外获得")
                    .appendSpan("2次", new ForegroundColorSpan(Color.parseColor("#f47055")))
                    .append("抽奖机会哦)");
            tipsTextView.setText(spanny);
        } else if (remainNumber > 0) {
            // 未中奖,提示剩余次数
            Spanny spanny = new Spanny("您还有")
                    .appendSpan(String.format("%d次", remainNumber)
                            , new ForegroundColorSpan(Color.parseColor("#f47055")))
                    .append("抽奖机会");
            // For example, a count of 2 reads 您还有2次抽奖机会 with the 2次 part in the highlight color.
            contentTextView.setText(spanny);
            confirmButton.setText("抽皮肤");
        }
    }

    @Override
    public void onClick(View v) {
        // With draws left and a listener set, the dialog is passed to the listener and is not
        // dismissed here; otherwise the button just closes it.
        if (remainNumber > 0 && dialogListener != null) { // 未中奖,剩余次数不为0 可继续抽奖
            dialogListener.onDialogButtonClick(this);
        } else {
            dismiss();
        }
    }

}
