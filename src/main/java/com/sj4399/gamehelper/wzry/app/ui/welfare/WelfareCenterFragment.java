/*
 * Shows a welfare list as a recycler of display items, beneath an optional header of image slides;
 * tapping a slide opens that slide's url through Routers. Results arrive through showData, which
 * replaces the list, showDisplayItems, which appends to it, and showSliders, which rebuilds the
 * header. createHeaderView captures the header and slider views, and createAdapter captures the
 * adapter, so both must run before any show method.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.recyclerview.decorations.DividerItemDecoration;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.widget.slider.DefaultSliderView;
import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.android.sword.widget.slider.SliderView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.welfare.adapter.WelfareAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.SliderItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WelfareCenterFragment extends BaseRefreshRecyclerFragment
        implements SliderView.OnSliderClickListener, WelfareContract.WelfareView {

    private WelfareAdapter adapter;
    private View headerView;
    private SliderLayout sliderLayout;

    public static Fragment newInstance() {
        return new WelfareCenterFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startRefresh();
    }

    @Override
    public void showData(Object obj) {
        // Unchecked cast: obj must be a List of DisplayItem or a ClassCastException is thrown, and
        // the adapter's whole content is replaced.
        setItems((List<DisplayItem>) obj);
    }

    @Override
    public void showSliders(List<SliderItemEntity> sliderItems) {
        // A null or empty list hides the whole header instead of clearing the slider.
        if (sliderItems != null && !sliderItems.isEmpty()) {
            headerView.setVisibility(View.VISIBLE);
            List<SliderView> forwardItems = new ArrayList<>();
            int size = sliderItems.size();
            for (int i = 0; i < size; i++) {
                Bundle b = new Bundle();
                // Each slide carries its own entity under the "data" key that onSliderClick reads
                // back, so the two keys must stay equal.
                b.putSerializable("data", sliderItems.get(i));

                forwardItems.add(
                    new DefaultSliderView(l())
                        .setBundle(b)
                        .setImage(sliderItems.get(i).icon)
                        .setOnSliderClickListener(this)
                );
            }
            sliderLayout.setDataSource(forwardItems);

            // a single slide needs no page indicator
            sliderLayout.setIndicatorVisibility(size != 1);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onSliderClick(Bundle b) {
        // The cast holds because showSliders stores a SliderItemEntity under this key; if the
        // entry is missing the result is null and the tap is ignored.
        SliderItemEntity data = (SliderItemEntity) b.getSerializable("data");
        if (data != null) {
            Routers.open(l(), data.url);
        }
    }

    @Override
    public void showDisplayItems(Object obj) {
        // Appends rather than replaces, unlike showData.
        addItems((List<DisplayItem>) obj);
    }

    @Override
    protected View createHeaderView() {
        // Both views are kept in fields that showSliders reads later, so showSliders must not run
        // before this method.
        headerView = LayoutInflater.from(l()).inflate(R.layout.wzry_fragment_welfare_top_slider, null);
        sliderLayout = (SliderLayout) ButterKnife.findById(headerView, R.id.slider_layout);
        return headerView;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created once and then reused, so every call returns the same adapter that setItems and
        // addItems write to.
        if (adapter == null) {
            adapter = new WelfareAdapter(l());
        }
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(l(), LinearLayoutManager.VERTICAL,
            R.drawable.divider_listitem_margin_26);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createWelfarePresenter();
    }

    /**
     * A subclass can override this hook to supply a different presenter, which createPresenter
     * returns unchanged.
     */
    protected WelfareContract.WelfarePresenter createWelfarePresenter() {
        return new WelfarePresenterImpl();
    }

    public void setItems(List<DisplayItem> items) {
        adapter.setItems(items);
    }

    public void addItems(List<DisplayItem> items) {
        adapter.addItems(items);
    }
}
