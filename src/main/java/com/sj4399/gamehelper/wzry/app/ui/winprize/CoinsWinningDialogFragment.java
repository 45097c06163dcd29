/*
 * Shows a lottery-win dialog for non-skin prizes. It reads the prize entity and a fragment count
 * from its arguments, and chooses image, title and description by prize type. For coin and
 * fragment prizes, it also posts the won amount on the event bus. The title is filled with the
 * prize amount, and that amount is colored red. The button only dismisses the dialog.
 */
package com.sj4399.gamehelper.wzry.app.ui.winprize;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.event.HeightHolder;
import com.sj4399.gamehelper.wzry.event.WidthHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class CoinsWinningDialogFragment extends BaseDialogFragment {
  /**
   * This is set in onAttach and used by setShowDialogContent to load the image, so the views are
   * only filled after attachment.
   */
  private Context mContext;
  private static final String KEY_LOTTERY_DATA = "extra_lottery_data";
  private static final String KEY_FRAGMENT_NEEDS = "extra_fragment_needs";

  /**
   * This fills the fragment-prize description; for example, 10 gives a description formatted with
   * 10.
   */
  private int fragmentNeed;

  private TextView mSkinWinningTitle;
  private SimpleDraweeView mSkinPicSimpleDraweeView;
  private TextView mDescTextView;
  private Button mSubmitButton;

  private SkinLotteryEntity skinLotteryEntity;

  /**
   * The entity is stored as Serializable and the count as an int, and onCreate reads both back.
   */
  public static DialogFragment newInstance(SkinLotteryEntity skinLotteryEntity, int fragmentNeed) {
    CoinsWinningDialogFragment myFragment = new CoinsWinningDialogFragment();
    Bundle args = new Bundle();
    args.putSerializable(KEY_LOTTERY_DATA, skinLotteryEntity);
    args.putInt(KEY_FRAGMENT_NEEDS, fragmentNeed);
    myFragment.setArguments(args);
    return myFragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The entity must not be null, because onViewCreated reads its type directly.
    skinLotteryEntity =
        (SkinLotteryEntity) getArguments().getSerializable(KEY_LOTTERY_DATA);
    fragmentNeed = getArguments().getInt(KEY_FRAGMENT_NEEDS);
  }

  @Override public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    mSkinWinningTitle = ButterKnife.findById(v, R.id.skin_winning_title);
    mSkinPicSimpleDraweeView = ButterKnife.findById(v, R.id.sdv_dialog_skin_winning_pic);
    mDescTextView = ButterKnife.findById(v, R.id.text_dialog_skin_winning_desc);
    mSubmitButton = ButterKnife.findById(v, R.id.btn_dialog_skin_winning_submit);

    // setData fills the views before the amount is posted.
    setData(skinLotteryEntity);
    // nums must be integer text for both branches, or parseInt throws. Type 4 posts the amount as
    // a WidthHolder and type 3 as a HeightHolder; other types post nothing.
    if (skinLotteryEntity.type == 4) {
      RxEventBus.getInstance().post(new WidthHolder(Integer.parseInt(skinLotteryEntity.nums)));
    } else if (skinLotteryEntity.type == 3) {
      RxEventBus.getInstance().post(new HeightHolder(Integer.parseInt(skinLotteryEntity.nums)));
    }
    mSubmitButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
  }

  /**
   * Type 3 is a fragment prize, type 4 is coins, type 6 is energy and type 5 is integral points.
   * Other types and null leave the layout's default content. The views are chosen from this
   * argument, but the title amount comes from the skinLotteryEntity field.
   */
  public void setData(SkinLotteryEntity lotteryEntity) {
    if (lotteryEntity != null) {
      if (lotteryEntity.type == 3) {
        setShowDialogContent(R.drawable.bg_debris, R.string.debris_winning_title,
            ResourceUtil.getFormattedString(R.string.skin_winning_debris_description, fragmentNeed));
      } else if (lotteryEntity.type == 4) {
        setShowDialogContent(R.drawable.bg_coin, R.string.coin_winning_title,
            ResourceUtil.getString(R.string.skin_winning_coin_description));
      } else if (lotteryEntity.type == 6) {
        setShowDialogContent(R.drawable.bg_energy, R.string.winning_energy_title,
            ResourceUtil.getString(R.string.skin_winning_energy_description));
      } else if (lotteryEntity.type == 5) {
        setShowDialogContent(R.drawable.bg_integral, R.string.winning_integral_title,
            ResourceUtil.getString(R.string.skin_winning_integral_description));
      }
    }
  }

  private void setShowDialogContent(int resId, int title, String desc) {
    FrescoHelper.loadResImage(mContext, mSkinPicSimpleDraweeView, resId);
    // The title string is formatted with nums, and every occurrence of that text is then colored
    // #d05a5a. For example, nums "50" colors each "50" in the title, including any that the string
    // resource itself contains.
    Spanny titleSpanny = new Spanny(ResourceUtil.getFormattedString(title, skinLotteryEntity.nums))
        .spanAll(skinLotteryEntity.nums, new Spanny.GetSpan() {
          @Override public Object getSpan() {
            return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
          }
        });
    mSkinWinningTitle.setText(titleSpanny);
    mDescTextView.setText(desc);
  }

  @Override protected int getLayoutContentView() {
    // The dialog body is inflated from this layout, which must contain the four view ids looked up
    // in onViewCreated.
    return R.layout.wzry_dialog_coin_lottery_winning;
  }

  /**
   * This only calls super; the fragment does no extra cleanup here.
   */
  @Override public void onDestroy() {
    super.onDestroy();
  }
}
