/*
 * Drives a nine-cell lottery grid whose centre cell, position 4, is the draw button and whose
 * eight outer cells are prizes. getItemView records each cell view in mAllViews. startLottery
 * posts mRunnable, which moves a yellow highlight round the ring in mAnimaOrder and reposts itself
 * through the handler. The caller later reports the draw with setLotterySuccess or setLotteryFail,
 * and the runnable then slows down and stops, telling the LotteryOver listener through
 * resetLottery.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.skin.lotteryadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SkinLotteryAdapter extends SimpleBaseAdapter<CategoryEntity> {

    private int mItemWidth;
    private List<View> mAllViews = new ArrayList<>();
    /**
     * Indexes into mAllViews that walk the outer ring of a 3x3 grid and skip centre cell 4.
     * mCurIndex and mPrizeGoodsIndex are positions in this array, not grid positions.
     */
    private Integer[] mAnimaOrder = new Integer[]{0, 1, 2, 5, 8, 7, 6, 3};
    private int mCurIndex = 0;
    private final static int MAXANIMALTION = 8;
    /**
     * Post delays in milliseconds. The switch to 100 and then 250 happens at the third and fourth
     * laps, and only laps completed after mData is set are counted, so waiting for the server does
     * not shorten the slowdown.
     */
    private Integer[] mSpeeds = new Integer[]{50, 100, 250};
    private int mCurSpeed;
    private int mTurns = 0;
    private SkinLotteryEntity mData;
    private int mPrizeGoodsIndex = -1; //可选为0-7, mAnimaOrder中的索引

    private LotteryOver mLotteryListener;

    private int mStrokeYellow;
    private int mStrokeGrey;

    private boolean mIsLotteryFail;
    private View mCurView;

    private TextView mLastTimeTv;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // On the very first tick no cell is lit yet, so mAllViews.get(0) is lit directly.
            // Index 0 of mAnimaOrder is also grid cell 0, so the walk starts in the same place.
            if (mCurView == null) {
                mCurView = mAllViews.get(mCurIndex);
                mCurView.setBackgroundColor(ResourceUtil.getColor(R.color.color_btn_yellow));
                mCurView.setPadding(mStrokeYellow, mStrokeYellow, mStrokeYellow, mStrokeYellow);
            } else {
                mCurView.setBackgroundColor(ResourceUtil.getColor(R.color.color_divider_grey));
                mCurView.setPadding(mStrokeGrey, mStrokeGrey, mStrokeGrey, mStrokeGrey);
                mAllViews.get(mAnimaOrder[mCurIndex]).setBackgroundColor(ResourceUtil.getColor(R.color.color_btn_yellow));
                mCurView = mAllViews.get(mAnimaOrder[mCurIndex]);
                mCurView.setPadding(mStrokeYellow, mStrokeYellow, mStrokeYellow, mStrokeYellow);
                // The stop check runs before mCurIndex advances, so it compares the order index of
                // the cell just lit. Example: a prize at grid cell 7 gives mPrizeGoodsIndex 5.
                // After the fourth lap the ring is walked at 250ms, and the spin stops when index
                // 5 is lit; resetLottery fires onLotteryOver before onLotteryWin.
                if (mTurns >= 4) {
                    // A prize that no cell shows lights none, and is still reported.
                    if (mPrizeGoodsIndex < 0) {
                        mCurView.setBackgroundColor(ResourceUtil.getColor(R.color.color_divider_grey));
                        mCurView.setPadding(mStrokeGrey, mStrokeGrey, mStrokeGrey, mStrokeGrey);
                    }
                    if (mCurIndex == mPrizeGoodsIndex || mPrizeGoodsIndex < 0) {
                        resetLottery();
                        if (mLotteryListener != null) {
                            mLotteryListener.onLotteryWin(mData);
                        }
                        return;
                    }
                }
            }

            mCurIndex++;
            if (mCurIndex >= MAXANIMALTION) {
                mCurIndex = 0;
                if (mData != null) {
                    mTurns++;
                    if (mTurns == 3) {
                        mCurSpeed = mSpeeds[1];
                    } else if (mTurns == 4) {
                        mCurSpeed = mSpeeds[2];
                    }
                } else {
                    // Without a result the highlight keeps spinning at the start speed. A failure
                    // is only acted on at the end of a lap, where the last lit cell is greyed and
                    // the spin stops without a win callback.
                    if (mIsLotteryFail) {
                        mCurView.setBackgroundColor(ResourceUtil.getColor(R.color.color_divider_grey));
                        mCurView.setPadding(mStrokeGrey, mStrokeGrey, mStrokeGrey, mStrokeGrey);
                        resetLottery();
                        return;
                    }
                }
            }
            HandlerUtils.postDelayed(mRunnable, mCurSpeed);
        }
    };

    public SkinLotteryAdapter(Context context, List<CategoryEntity> data, int itemWidth) {
        super(context, data);
        mItemWidth = itemWidth;
        mStrokeYellow = DimenUtils.dip2px(mContext, 2.0F);
        mStrokeGrey = DimenUtils.dip2px(mContext, 1.0F);

    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_dialog_skin_lottery_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<CategoryEntity>.ViewHolder holder) {
        if (position == 4) {
            holder.findView(R.id.lottery_item_content_rl).setVisibility(View.INVISIBLE);
            holder.findView(R.id.lottery_item_back).setBackgroundResource(R.drawable.btn_lottery);
            mLastTimeTv = holder.findView(R.id.lottery_item_last_time_tv);

        } else {
            CategoryEntity entity = getItem(position);
            holder.setText(R.id.lottery_item_title,entity.name);
            SimpleDraweeView iconSdv = holder.findView(R.id.lottery_item_icon);
            // Icons are only resized when a cell is wider than 69dp, and the height uses integer
            // arithmetic. For example, a 138px width at 1x density gives 138*50/69 = 100px.
            if (mItemWidth > DimenUtils.dip2px(mContext,69.0F)){
                iconSdv.getLayoutParams().width = mItemWidth;
                // keep the 69:50 aspect ratio of the icon
                iconSdv.getLayoutParams().height = mItemWidth*DimenUtils.dip2px(mContext,50.0F)/DimenUtils.dip2px(mContext,69.0F);
            }
            if(!TextUtils.isEmpty(entity.icon))FrescoHelper.loadImage(iconSdv,entity.icon);
        }
        // The runnable relies on this list holding the cell views in adapter position order, 0 to
        // 8.
        mAllViews.add(convertView);
        return convertView;
    }

    public void resetLottery() {
        HandlerUtils.removeCallbacks(mRunnable);
        if (mLotteryListener != null) {
            mLotteryListener.onLotteryOver();
        }
    }

    /**
     * Writes the remaining draw count into the centre cell's text view, which is only set once
     * getItemView has built position 4.
     */
    public void setLastTime(int times) {
        Spanny spanny = new Spanny("剩 ");
        spanny.append(String.valueOf(times));
        spanny.append(" 次");
        mLastTimeTv.setText(spanny);
    }


    public void startLottery() {
        // Clears the previous result, so the new spin has no prize or failure until the caller
        // reports one. mCurView is kept, so the first tick greys the cell left lit by the last
        // draw.
        mCurIndex = 0;
        mTurns = 0;
        mCurSpeed = mSpeeds[0];
        mIsLotteryFail = false;
        mData = null;
        mPrizeGoodsIndex = -1;
        HandlerUtils.post(mRunnable);
    }

    public void setLotterySuccess(SkinLotteryEntity data) {
        mData = data;
        // Finds the grid cell whose id equals prizeId and converts its position to its index in
        // mAnimaOrder. Cells 0, 1, 2 and 6 keep the same index. If no id matches, mPrizeGoodsIndex
        // stays -1, and after the fourth lap the spin ends with no cell lit but still reports a
        // win.
        for (int i = 0, count = getCount(); i < count; i++) {
            if (((CategoryEntity) getItem(i)).id.equals(data.prizeId)) {
                switch (i) {
                    case 3:
                        mPrizeGoodsIndex = 7;
                        break;
                    case 5:
                        mPrizeGoodsIndex = 3;
                        break;
                    case 7:
                        mPrizeGoodsIndex = 5;
                        break;
                    case 8:
                        mPrizeGoodsIndex = 4;
                        break;
                    default:
                        mPrizeGoodsIndex = i;
                        break;
                }
                break;
            }
        }
    }

    public void setLotteryFail() {
        mIsLotteryFail = true;
    }

    public void setLotteryListener(LotteryOver listener) {
        mLotteryListener = listener;
    }

    public interface LotteryOver {

        void onLotteryWin(SkinLotteryEntity entity);

        void onLotteryOver();
    }
}
