/*
 * Hosts the leave-message screen: the single-fragment base activity shows the fragment returned by
 * getContentFragment, and this subclass only sets the title after the base onCreate.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.leavemessage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

/**
 * 消息管理-留言界面
 */
public class LeaveMessageActivity extends SingleFragmentActivity
{
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.message_manager_leave);
	}

	@Override
	protected Fragment getContentFragment() {
		return LeaveMessageFragment.newInstance();
	}
}
