/*
 * Runs a skin draw in a square dialog that holds a three-column grid of prize cells. onCreate
 * sizes the window to 80 percent of the screen width on both sides. initGridLayout then wires
 * three parts: the grid's item click starts a draw through SkinLotteryPresenter, the presenter's
 * callbacks update the remaining count and the SkinLotteryAdapter, and the adapter's LotteryOver
 * callbacks end the spin or pass a win to the host. setCancelEnable switches mIsLotterying and the
 * dialog's cancelability together, which blocks new draws and back or outside taps while a spin
 * runs. The context must be a SkinDetailActivity, because several callbacks cast it to one.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.skin;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.skin.detail.SkinDetailActivity;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.lotteryadapter.SkinLotteryAdapter;
import com.sj4399.gamehelper.wzry.app.widget.dialog.skin.lotteryadapter.SkinLotteryPresenter;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;

import java.util.List;

/**
 * 抽奖Dialog
 */
public class SkinLotteryDialog extends BaseDialog<Boolean> {
    private static final int NUM_COLUMN = 3;//列的个数
    /**
     * This is true from the moment a draw is requested until the adapter reports onLotteryOver,
     * and it stops a second draw from starting.
     */
    private boolean mIsLotterying;
    private GridLayout mGridLayout;
    private List<CategoryEntity> mDatas;
    private SkinLotteryPresenter mPresenter;
    private SkinLotteryAdapter mSkinLotteryAdapter;
    /**
     * Holds the draws left. It must be set through setLotteryNums before the dialog is created,
     * because initGridLayout passes it to the adapter only once.
     */
    private int mLotteryNums;
    /**
     * Set in onCreate and read by initGridLayout to size the columns, so onCreate must compute it
     * first.
     */
    private int mDialogWidth;

    public SkinLotteryDialog(Context context, List<CategoryEntity> datas) {
        super(context);
        this.mDatas = datas;
    }

    @Override
    protected View getContentView() {
        View view = layoutInfater.inflate(R.layout.wzry_dialog_skin_lottery_view, null);
        mGridLayout = ButterKnife.findById(view, R.id.lottery_dialog_gridlayout);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initGridLayout, which needs the mGridLayout that
        // getContentView finds.
        setContentView(getContentView());
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen gives 864, and the window is set to 864 by 864.
        mDialogWidth = (int) (dm.widthPixels * 0.8);
        getWindow().setLayout(mDialogWidth, mDialogWidth);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initGridLayout();
    }

    public void setLotteryNums(int nums) {
        this.mLotteryNums = nums;
    }

    /**
     * 处理GridLayout
     */
    private void initGridLayout() {
        mPresenter = new SkinLotteryPresenter(mContext);
        int padding = DimenUtils.dip2px(mContext, 5.0F);
        mGridLayout.setNumColumns(NUM_COLUMN);
        // For example, a width of 864 and a padding of 15 px (5 dp at density 3) give 864 / 3 - 90
        // = 198 px per column; integer division drops any remainder.
        final int columnWidth = mDialogWidth / NUM_COLUMN - padding * 6;
        mGridLayout.setColumnWidth(columnWidth);
        mGridLayout.setIsSquare(true);
        mGridLayout.setVerticalSpace(padding);
        mGridLayout.setHorizontalSpace(padding);

        mSkinLotteryAdapter = new SkinLotteryAdapter(mContext, mDatas, columnWidth);
        mGridLayout.setAdapter(mSkinLotteryAdapter);
        // Seeds the adapter with the count known at creation; later updates come from the success
        // callback.
        mSkinLotteryAdapter.setLastTime(mLotteryNums);

        mSkinLotteryAdapter.setLotteryListener(new SkinLotteryAdapter.LotteryOver() {
            @Override
            public void onLotteryOver() {
                setCancelEnable(true);
            }

            @Override
            public void onLotteryWin(SkinLotteryEntity entity) {
                ((SkinDetailActivity) mContext).showWiningDialog(entity);
            }
        });
        mGridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the cell at position 4 starts a draw, and only while no draw is running;
                // taps on other cells do nothing.
                if (position == 4 && !mIsLotterying) {
                    //开始抽奖
                    AnalyticsManager.getInstance().trackNewVersionSkinLottery(mContext, "新版本转盘抽奖按钮");
                    // With no draws left, the host gets -1 and the dialog closes without calling
                    // the presenter.
                    if (mLotteryNums < 1) {
                        ((SkinDetailActivity) mContext).setLotteryNums(-1);
                        dismiss();
                    } else {
                        mPresenter.requestLottery();
                        // Locks the dialog and starts the adapter's spin right after the request
                        // is sent, so the animation runs while the result is pending.
                        setCancelEnable(false);
                    }
                }
            }
        });

        //回调
        mPresenter.setLotteryBack(new SkinLotteryPresenter.LotteryBack() {
            @Override
            public void onLotteryBackSuccess(SkinLotteryEntity entity) {
                // For example, 3 draws become 2, and both the host activity and the adapter
                // receive the new count.
                mLotteryNums--;
                ((SkinDetailActivity) mContext).setLotteryNums(mLotteryNums);
                mSkinLotteryAdapter.setLotterySuccess(entity);
                mSkinLotteryAdapter.setLastTime(mLotteryNums);
            }

            @Override
            public void onLotteryBackFail(String msg) {
                // A message that contains the no-draws text is handled like a zero count: the host
                // gets -1, the adapter is reset and the dialog closes. Any other failure tells the
                // adapter and shows the message as a toast. msg must be non-null here.
                if (msg.contains("没有抽奖次数")) {
                    ((SkinDetailActivity) mContext).setLotteryNums(-1);
                    mSkinLotteryAdapter.resetLottery();
                    dismiss();
                } else {
                    mSkinLotteryAdapter.setLotteryFail();
                    ToastUtils.show(mContext, msg);
                }
            }
        });
    }


    /**
     * 设置Cancel是否能按
     */
    private void setCancelEnable(boolean flag) {
        // Passing false starts the spin. Passing true leaves the adapter alone and only clears the
        // flag and restores cancelling by the back key and by outside touch.
        if (!flag) {
            mSkinLotteryAdapter.startLottery();
        }
        mIsLotterying = !flag;
        setCancelable(flag);
        setCanceledOnTouchOutside(flag);
    }
}
