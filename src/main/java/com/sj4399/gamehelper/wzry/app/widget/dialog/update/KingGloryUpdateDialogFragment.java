/*
 * Shows a non-cancelable-by-outside-tap dialog with an icon loaded from a URL, a close image and
 * an update button. The URL travels through the fragment arguments: newInstance stores it under
 * "url" and onViewCreated reads it back, so the fragment must be built with newInstance before it
 * is shown. Both buttons end in closeDialog, which records in GameUpgradeConfigPreference that the
 * dialog was shown and then dismisses it. The update button also posts a KingGloryUpdateEvent on
 * the Rx event bus first.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.update;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.data.preferences.GameUpgradeConfigPreference;
import com.sj4399.gamehelper.wzry.event.KingGloryUpdateEvent;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class KingGloryUpdateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.image_dialog_kingglory_close)
    ImageView mCloseImageView;
    @BindView(R.id.sdv_dialog_kingglory_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.btn_dialog_kingglory_update)
    Button mDownloadBtn;

    private String iconUrl;

    /**
     * Stores the URL in an arguments Bundle rather than a field, so the value stays with the
     * fragment; onViewCreated later reads it back under the same "url" key.
     */
    public static KingGloryUpdateDialogFragment newInstance(String url) {
        KingGloryUpdateDialogFragment dialogFragment = new KingGloryUpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the DialogFragment builds its dialog, which is why it is
        // called here and not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.WzryUpdateDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A tap outside the dialog will not cancel it, so the user leaves through the close image
        // or the update button.
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance; a fragment made
        // with the plain constructor would fail here.
        iconUrl = getArguments().getString("url");
        FrescoHelper.loadImage(mIconView, iconUrl);

        RxViewUtil.throttleClicks(mCloseImageView, new Action1() {
            @Override
            public void call(Object o) {
                closeDialog();
            }
        });

        RxViewUtil.throttleClicks(mDownloadBtn, new Action1() {
            @Override
            public void call(Object o) {
                // The event is posted before closeDialog so subscribers hear about the update
                // choice even though the dialog then goes away.
                RxEventBus.getInstance().post(new KingGloryUpdateEvent());
                closeDialog();
            }
        });
    }

    private void closeDialog() {
        // Both click paths set this flag, so closing and choosing update are recorded the same
        // way.
        GameUpgradeConfigPreference.getInstance().setDialogShow(true);
        dismiss();
    }
    
    @Override
    protected float getWidthPercent() {
        // The 0.8 width fraction and the layout below are the two hooks this dialog hands to
        // BaseDialogFragment.
        return 0.8f;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_king_glory_update;
    }
}
