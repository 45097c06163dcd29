/*
 * Hosts the fund ranking screen in a single-fragment activity. The ranking id is read from the
 * launching extras under "id", defaulting to "1". It picks the window title and is passed to the
 * FundRankingFragment that shows the list.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class FundRankingActivity extends SingleFragmentActivity {
    private String mRankId;

    @Override
    protected Fragment getContentFragment() {
        // Compares with "1".equals, so a null id selects the skin-ranking title instead of
        // throwing.
        setTitle("1".equals(mRankId) ? ResourceUtil.getString(R.string.fund_wuzetian_ranking_title) : ResourceUtil.getString(R.string.fund_skin_ranking_title));
        return FundRankingFragment.newInstance(mRankId);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        mRankId = extras.getString("id", "1");
        if (mRankId.equals("1")) {
            setTitle(ResourceUtil.getString(R.string.fund_wuzetian_ranking_title));
        } else {
            setTitle(ResourceUtil.getString(R.string.fund_skin_ranking_title));
        }
    }
}
