/*
 * Title bar widget that inflates its layout into itself and shows a title and a close button.
 * Clicks on the close button go to an optional NavigationListener, which can be set or replaced at
 * any time because the click handler reads the field only when the click happens.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.util.ResourceHelper;

public class NavigationBarView extends LinearLayout {

	// 回调
	private NavigationListener listener = null;

	// 标题
	private TextView titleView = null;

	public NavigationBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * 控件初始化设置
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated children directly to this LinearLayout,
		// so the returned view is this layout itself.
		View view = inflater.inflate(
				ResourceHelper.getLayoutId("m4399loginsdk_view_navigation_bar"), this);
		// 标题
		titleView = (TextView) view.findViewById(ResourceHelper
				.getId("navigation_title"));
		// 关闭按钮
		Button closeButton = (Button) view.findViewById(ResourceHelper
				.getId("navigation_btn"));
		closeButton.setText(ResourceHelper.getString("m4399loginsdk_close"));
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener set, a click does nothing.
				if (listener != null)
					listener.onBackClick();
			}
		});
	}

	/**
	 * 设置标题
	 */
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * 用于设置点击回调
	 */
	public void setNavigationListener(NavigationListener listener) {
		this.listener = listener;
	}

	/**
	 * 点击回调监听器
	 */
	public interface NavigationListener {
		/**
		 * 点击关闭按钮
		 */
		void onBackClick();
	}
}
