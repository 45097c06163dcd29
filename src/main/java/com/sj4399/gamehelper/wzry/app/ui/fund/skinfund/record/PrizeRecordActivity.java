/*
 * Hosts the skin fund prize record list in a single-fragment activity titled with the prize_record
 * string, and passes an optional "qq" extra to the fragment it creates.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

/**
 * 功能:皮肤基金领奖记录
 */
public class PrizeRecordActivity extends SingleFragmentActivity {

  private String qq = "";
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.prize_record);
  }

  @Override
  protected Fragment getContentFragment() {
    return PrizeRecordFragment.newInstance(this.qq);
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    super.getBundleExtras(extras);
    // Bundle.getString with a default returns "" when the key is absent or maps to null, so qq is
    // never null.
    if(extras.containsKey("qq"))
      qq = extras.getString("qq", "");
  }

}
