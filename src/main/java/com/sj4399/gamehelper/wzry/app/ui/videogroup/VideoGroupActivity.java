/*
 * Hosts one VideoGroupFragment for the router path "video/group". It passes the fragment the "id"
 * string read from the launch extras and supplies the activity's own content layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.videogroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;

@Router("video/group")
public class VideoGroupActivity extends SingleFragmentActivity{
	private String id;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Fragment getContentFragment() {
		return VideoGroupFragment.newInstance(id);
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.wzry_activity_video_group_content;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// If the extras are null or have no "id" key, id stays null and newInstance stores null as
		// the fragment's argument.
		if (extras != null) {
			if (extras.containsKey("id")) {
				id = extras.getString("id");
			}
		}
	}
}
