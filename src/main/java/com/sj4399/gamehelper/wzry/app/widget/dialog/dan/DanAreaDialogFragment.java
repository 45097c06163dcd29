/*
 * Lets the user pick one of four game area entries: Android or iPhone, each with WeChat or QQ.
 * Each label is built from two string resources when the view is created. Every click goes through
 * getTextViewContent, which maps the view id to an area code, hands the label text and code to the
 * listener, and closes the dialog. The listener is kept only in a field set by
 * setOnDialogTextClickListenter, so an instance without it just closes on any choice.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.dan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 选择游戏区服的对话框
 */

public class DanAreaDialogFragment extends BaseDialogFragment {

    /**
     * Set only through the setter; while it is null, choices close the dialog without reporting
     * anything.
     */
    private OnDialogClickListener onDialogClickListener;

    @BindView(R.id.android_wechat_text)
    TextView androidWechatText;

    @BindView(R.id.android_qq_text)
    TextView androidQqText;

    @BindView(R.id.iphone_wechat_text)
    TextView iphoneWechatText;

    @BindView(R.id.iphone_qq_text)
    TextView iphoneQqText;

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_segment_area_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each label is the platform string followed directly by the channel string, with no
        // separator.
        androidWechatText.setText(ResourceUtil.getString(R.string.android) + ResourceUtil.getString(R.string.wechat));
        androidQqText.setText(ResourceUtil.getString(R.string.android) + ResourceUtil.getString(R.string.qq));
        iphoneWechatText.setText(ResourceUtil.getString(R.string.iphone) + ResourceUtil.getString(R.string.wechat));
        iphoneQqText.setText(ResourceUtil.getString(R.string.iphone) + ResourceUtil.getString(R.string.qq));
        initViewClick();
    }

    private void initViewClick() {
        // Each handler passes its own view id, so getTextViewContent can tell the four views apart
        // with one switch.
        RxViewUtil.throttleClicks(androidWechatText, new Action1<Object>() {
            @Override
            public void call(Object o) {
                getTextViewContent(R.id.android_wechat_text);
            }
        });
        RxViewUtil.throttleClicks(androidQqText, new Action1<Object>() {
            @Override
            public void call(Object o) {
                getTextViewContent(R.id.android_qq_text);
            }
        });
        RxViewUtil.throttleClicks(iphoneWechatText, new Action1<Object>() {
            @Override
            public void call(Object o) {
                getTextViewContent(R.id.iphone_wechat_text);
            }
        });
        RxViewUtil.throttleClicks(iphoneQqText, new Action1<Object>() {
            @Override
            public void call(Object o) {
                getTextViewContent(R.id.iphone_qq_text);
            }
        });

    }

    private void getTextViewContent(int viewId) {
        // With no listener there is nothing to report to, so the dialog simply closes.
        if (onDialogClickListener == null) {
            dismiss();
            return;
        }
        // Ids map to fixed codes: Android WeChat "1", Android QQ "2", iPhone WeChat "3", iPhone QQ
        // "4". An id matching none of them skips the callback but still dismisses.
        switch (viewId) {
            case R.id.android_wechat_text:
                setTextViewCallBack(androidWechatText,"1");
                break;
            case R.id.android_qq_text:
                setTextViewCallBack(androidQqText,"2");
                break;
            case R.id.iphone_wechat_text:
                setTextViewCallBack(iphoneWechatText,"3");
                break;
            case R.id.iphone_qq_text:
                setTextViewCallBack(iphoneQqText,"4");
                break;
        }
        dismiss();
    }

    /**
     * 设置对话框点击监听
     */
    public void setOnDialogTextClickListenter(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
    /**
     * Passes the current dialog, the label text exactly as shown and the area code. The caller
     * must have checked that the listener is not null.
     */
    private void setTextViewCallBack(TextView textView,String areaName){
        onDialogClickListener.onDialogTextClickListener(getDialog(), ResourceUtil.getTextViewText(textView),areaName);
    }

    public interface OnDialogClickListener {
        void onDialogTextClickListener(DialogInterface dialog, String text,String areaName);
    }
}
