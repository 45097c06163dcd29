/*
 * Single-fragment screen titled with the praise list string. It reads an "id" extra, defaulting to
 * "0" when the key is absent, and hosts a PraiseListFragment built for that id; if no extras
 * arrive, id stays null and is passed on as null.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.praise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class PraiseListActivity extends SingleFragmentActivity {
    private String id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.dynamic_praise_list);
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
      if(null != extras){
          id = extras.getString("id","0");
      }
    }

    @Override
    protected Fragment getContentFragment() {
        return PraiseListFragment.newInstance(id);
    }
}
