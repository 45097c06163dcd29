/*
 * Hosts the details list fragment as the single content of a screen whose title comes from the
 * details string resource.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.detailslist;

import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class DetailsListActivity extends SingleFragmentActivity {
  @Override protected Fragment getContentFragment() {
    // The title is set while the content fragment is being supplied.
    setTitle(ResourceUtil.getString(R.string.fund_wuzetian_details));
    return DetailsListFragment.newInstance();
  }
}
