/*
 * Keeps the images chosen for a comment in one list and shows them in a four-column grid. Three
 * sources change the list: SpanBounds bus events remove an entry or open the photo picker,
 * MediaSelection bus events replace or clear the whole selection, and an activity result with
 * request code 2048 replaces it with the returned photos. After each change, the same list
 * instance goes back to the adapter through setItems. Both bus subscriptions end at DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.BaseSimpleFragment;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter.PictureBoardAdapter;
import com.sj4399.gamehelper.wzry.event.SpanBounds;
import com.sj4399.gamehelper.wzry.event.MediaSelection;
import com.sj4399.gamehelper.wzry.utils.PhotoPicker;

import java.util.ArrayList;

public class PictureBoardFragment extends BaseSimpleFragment {


    @BindView(R.id.recycler_picture_board)
    RecyclerView mPictureBoardRecycler;

    /**
     * The single selection list, handed to the adapter and passed to the photo picker as the
     * current selection.
     */
    private ArrayList<BaseMedia> mImageSelectedList = new ArrayList<>();
    PictureBoardAdapter mPictureBoardAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_picture_board;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Nullable
    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built from the current selection, and each change below calls setItems
        // with the same list.
        mPictureBoardAdapter = new PictureBoardAdapter(getActivity(), mImageSelectedList);
        mPictureBoardRecycler.setHasFixedSize(true);
        // Four columns; the fixed-size flag tells the RecyclerView that adapter changes do not
        // alter its own size.
        mPictureBoardRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mPictureBoardRecycler.setAdapter(mPictureBoardAdapter);

    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }


    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(SpanBounds.class)
            .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override
                public void onSuccessEvent(Object object) {
                    handleSpanBounds((SpanBounds) object);
                }

                public void handleSpanBounds(SpanBounds spanBounds){
                    // start picks the action: 1002 removes the entry given by end and refreshes,
                    // and 1001 opens the picker seeded with the current list and capped at three
                    // images.
                    if(spanBounds.start == 1002){
                        mImageSelectedList.remove(spanBounds.end);
                        mPictureBoardAdapter.setItems(mImageSelectedList);
                    }else if(spanBounds.start == 1001){
                        PhotoPicker.pickPhotosWithLimit(getActivity(), mImageSelectedList, 3);
                    }else if(spanBounds.start == 1003){

                    }
                }
            });

        RxEventBus.getInstance().observe(MediaSelection.class)
            .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override
                public void onSuccessEvent(Object object) {
                    handleMediaSelection((MediaSelection)object);
                }

                public void handleMediaSelection(MediaSelection mediaSelection){
                    // Index 2 replaces the selection with media and index 1 empties it; any other
                    // index is ignored.
                    if(mediaSelection.index == 2){
                        mImageSelectedList.clear();
                        mImageSelectedList.addAll(mediaSelection.media);

                        mPictureBoardAdapter.setItems(mImageSelectedList);
                    }else if(mediaSelection.index == 1){
                        mImageSelectedList.clear();
                        mPictureBoardAdapter.setItems(mImageSelectedList);
                    }
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2048 is used; cancelled or other results
        // leave the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2048:
                    ArrayList<BaseMedia> newPhotos = Boxing.getResult(data);
                    // Clearing before addAll replaces rather than appends, so the board shows
                    // exactly the returned photos.
                    mImageSelectedList.clear();
                    mImageSelectedList.addAll(newPhotos);

                    mPictureBoardAdapter.setItems(mImageSelectedList);
                    break;
                default:
                    break;
            }
        }
    }

}
