/*
 * Error panel that inflates its layout into itself and offers three display states: no network,
 * timeout and proxy error. Each show method makes the whole view visible, then sets the background
 * image, the retry button visibility and the message together, so calling one after another fully
 * replaces the previous state. Retry clicks go to the listener installed by setRetryListener.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.util.ResourceHelper;

public class NetworkErrorView extends LinearLayout {

	// 背景引用
	private ImageView bgImage;
	// 消息引用
	private TextView infoText;
	// 按钮引用
	private Button retryButton;

	public NetworkErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				ResourceHelper.getLayoutId("m4399loginsdk_view_network_error"), this);
		bgImage = (ImageView) view.findViewById(ResourceHelper
				.getId("check_network_bkimg"));
		infoText = (TextView) view.findViewById(ResourceHelper
				.getId("check_network_info"));
		retryButton = (Button) view.findViewById(ResourceHelper
				.getId("check_network_btn"));
	}

	/**
	 * 设置重试按钮监听函数
	 */
	public void setRetryListener(OnClickListener listener) {
		// The panel does not react to retry itself; the caller decides what a retry does, and a
		// later call replaces the earlier listener.
		retryButton.setOnClickListener(listener);
	}

	/**
	 * 无网络
	 */
	public void showNoNetwork() {
		setVisibility(View.VISIBLE);
		bgImage.setBackgroundResource(ResourceHelper
				.getDrawableId("m4399loginsdk_png_no_network"));
		retryButton.setVisibility(View.VISIBLE);
		infoText.setText(ResourceHelper.getString("m4399loginsdk_login_no_network"));
	}

	/**
	 * 连接超时
	 */
	public void showTimeout() {
		setVisibility(View.VISIBLE);
		bgImage.setBackgroundResource(ResourceHelper
				.getDrawableId("m4399loginsdk_png_request_server_error"));
		// Timeout is the only state that hides the retry button, and it shares its image with the
		// proxy error state.
		retryButton.setVisibility(View.GONE);
		infoText.setText(ResourceHelper
				.getString("m4399loginsdk_network_view_timeout"));
	}

	/**
	 * 代理异常
	 */
	public void showProxyError() {
		setVisibility(View.VISIBLE);
		bgImage.setBackgroundResource(ResourceHelper
				.getDrawableId("m4399loginsdk_png_request_server_error"));
		retryButton.setVisibility(View.VISIBLE);
		infoText.setText(ResourceHelper
				.getString("m4399loginsdk_network_view_proxy_exception"));
	}
}
