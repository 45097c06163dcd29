/*
 * Asks the user to confirm drawing energy for a fund skin. The text given to the constructor is
 * stored in the arguments, read back in onViewCreated, and shown inside a formatted message with
 * that same text coloured. The back button only closes the dialog. The draw button checks the
 * local coin balance, then either posts the draw event or shows a toast, and closes the dialog in
 * both cases.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.event.StubMarkerZero;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 基金皮肤抽取能量对话框
 */
public class FundLuckDrawDialogFragment extends BaseDialogFragment {
    @BindView(R.id.skin_luck_draw_back_image)
    ImageView backImage;

    @BindView(R.id.skin_luck_draw_submit_text)
    TextView luckDrawText;

    @BindView(R.id.skin_luck_draw_content_text)
    TextView contentText;


    /**
     * Taken from the arguments each time the view is created, so it still holds the value after
     * the system recreates the dialog.
     */
    private String content;

    public FundLuckDrawDialogFragment() {
    }

    /**
     * content is inserted into the message text and highlighted there. It is kept in the
     * arguments, so a dialog that the system recreates still has it.
     */
    public FundLuckDrawDialogFragment(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_luck_draw_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = getArguments().getString("content");
        int color = ResourceUtil.getColor(R.color.color_skin_detail_text);
        // content is used twice: as the argument of the skin_luck_draw format string, and as the
        // part of the result to colour. It is paired by index with color.
        SpannableString spannableString = StringUtils.spanColors(ResourceUtil.getFormattedString(R.string.skin_luck_draw, content), new String[]{content}, new int[]{color});
        contentText.setText(spannableString);
        RxViewUtil.throttleClicks(backImage, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });

        RxViewUtil.throttleClicks(luckDrawText, new Action1() {
            @Override
            public void call(Object o) {
                // The 5-coin minimum is checked against the locally held user only. The draw
                // itself is left to the StubMarkerZero subscriber.
                if (UserManager.getInstance().getUserStoreInfo().coin >= 5) {
                    RxEventBus.getInstance().post(new StubMarkerZero());
                } else {
                    ToastUtils.show(getContext(), "助币不足无法抽取能量");
                }
                // Sits outside the if, so the dialog also closes when the balance is too low, and
                // only the toast remains.
                dismiss();
            }
        });
    }
}
