/*
 * Adds the empty-state layout and the go-collect button to the base edit-list binding, looking
 * them up by id after the base constructor has bound its own views.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite.strategy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseEditRecyclerFragment_ViewBinding;

public class StrategyFavoriteFragment_ViewBinding<T extends StrategyFavoriteFragment>extends BaseEditRecyclerFragment_ViewBinding<T>{

    @UiThread
    public StrategyFavoriteFragment_ViewBinding(T target, View source){
        super(target,source);
        target.llayoutFavoriteNoResult= Utils.findRequiredViewAsType(source, R.id.llayout_favorite_no_result, "field 'llayoutFavoriteNoResult'", LinearLayout.class);
        target.btnGOCollect= Utils.findRequiredViewAsType(source, R.id.btn_go_collect, "field 'btnGOCollect'", Button.class);
    }

    @Override
    public void unbind(){
        // target is copied into a local before super.unbind(), so the two fields below are still
        // cleared on the saved reference whatever the base call does to this.target.
        T target=(T)this.target;
        super.unbind();

        target.llayoutFavoriteNoResult=null;
        target.btnGOCollect=null;
    }
}
