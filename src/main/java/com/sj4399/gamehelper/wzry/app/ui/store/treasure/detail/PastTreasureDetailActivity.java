/*
 * Detail screen for a treasure whose draw is finished, reusing TreasureDetailActivity's layout and
 * load flow with PastTreasureDetailPresenter. It fixes the status to the revealed state and keeps
 * the bottom action view hidden. It also fills the winner section with avatar, nick, count and
 * lucky code. The winning code is highlighted in the winner text and, through the adapter, in the
 * user's number grid. Opened through the "past_treasure_detail" route.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureWinnerEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

import java.util.List;

@Router("past_treasure_detail")
public class PastTreasureDetailActivity extends TreasureDetailActivity {

    @BindView(R.id.sdv_treasure_detail_winner_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_treasure_detail_winner_name)
    TextView mUserTextView;
    @BindView(R.id.text_treasure_detail_winner_number)
    TextView mTreasureNumTextView;
    @BindView(R.id.text_treasure_detail_winner_code)
    TextView mLuckyCodeTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden after super.onCreate has bound the views; the parent's hideLoading shows it
        // again, which is why showTreasureWinner hides it once more.
        mBottomTreasureView.setVisibility(View.GONE);
    }

    @Override
    protected void refreshStatus(int status) {
        // Ignores status and always shows the revealed label ("已揭晓") with the blue background,
        // replacing the parent's two-state logic.
        mStatusTextView.setText("已揭晓");
        mStatusTextView.setBackgroundResource(R.drawable.btn_blue_corner4);
        mCodeStatusTextView.setText(ResourceUtil.getFormattedString(R.string.treasure_detail_code_status, "已开奖"));
    }

    @Override
    public void showTreasureWinner(TreasureWinnerEntity winner, List<String> luckyCodes) {
        // Without a winner the whole winner section and its divider are hidden.
        if (winner == null) {
            ViewUtils.setViewsVisible(false, mWinnerDividerView, mWinnerLayout);
            mBottomTreasureView.setVisibility(View.GONE);
        } else {
            // The result reads "won" only when the user's codes contain winner.code; a null or
            // empty list counts as not won.
            if (luckyCodes == null || luckyCodes.isEmpty() || !luckyCodes.contains(winner.code)) {
                mCodeStatusTextView.setText(ResourceUtil.getFormattedString(R.string.treasure_detail_code_status, "未中奖"));
            } else {
                mCodeStatusTextView.setText(ResourceUtil.getFormattedString(R.string.treasure_detail_code_status, "已中奖"));
            }

            ViewUtils.setViewsVisible(true, mWinnerDividerView, mWinnerLayout);
            // The avatar URL is built from the winner's uid.
            FrescoHelper.loadImage(mIconView, AppUtils.buildImageUrl(winner.uid));
            mUserTextView.setText(winner.nick);
            mBottomTreasureView.setVisibility(View.GONE);

            // Produces the lucky_code label, then " : ", then the code in blue; only the code part
            // is colored.
            Spanny spanny = new Spanny(ResourceUtil.getString(R.string.lucky_code))
                    .append(" : ")
                    .appendSpan(String.valueOf(winner.code), new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue)));
            mLuckyCodeTextView.setText(spanny);

            mTreasureNumTextView.setText(ResourceUtil.getFormattedString(R.string.treasure_nums, winner.nums));
            // Passing the code lets the grid paint the user's matching number blue.
            adapter.setLuckyCode(winner.code);
        }
    }

    @Override
    protected TreasureDetailContract.TreasureDetailBasePresenter createPresenter() {
        // Same treasureId source as the parent, but with the presenter for finished treasures.
        return new PastTreasureDetailPresenter(treasureId);
    }
}
