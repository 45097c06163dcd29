/*
 * Opens the prize list screen as a single-fragment activity whose content is a new
 * MyPrizeFragment, with the my_prize title set after the base onCreate has run.
 */
package com.sj4399.gamehelper.wzry.app.ui.myprize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

public class MyPrizeActivity extends SingleFragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.my_prize);
    }

    @Override
    protected Fragment getContentFragment() {
        return new MyPrizeFragment();
    }
}
