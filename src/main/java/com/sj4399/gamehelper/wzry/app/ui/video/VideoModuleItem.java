/*
 * Base for one video section block in the home header: the constructor inflates the section
 * layout, binds its views and sets up a two-column grid whose item clicks open the tapped video.
 * Callers store a section with setSections and then call getView. getView passes the context and
 * that section to bindSections before returning the view. bindSections does nothing in this class.
 */
package com.sj4399.gamehelper.wzry.app.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.SectionsEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

abstract class VideoModuleItem implements GridLayout.OnItemClickListener {

    public View view;
    @BindView(R.id.grid_item_header_layout_hot)
    GridLayout mGridLayout;
    @BindView(R.id.header_item_title)
    TextView headerItemTitle;
    @BindView(R.id.header_item_batch)
    TextView headerItemBatch;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.text_loading_more)
    TextView textLoadingMore;
    @BindView(R.id.image_loading_more)
    ImageView imageLoadingMore;
    @BindView(R.id.video_card_llayout)
    LinearLayout videoCardLlayout;
    private Context context;
    private SectionsEntity sections;

    public VideoModuleItem(Context context) {
        this(context, null);
    }

    public VideoModuleItem(Context context, SectionsEntity sections) {
        this.sections = sections;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.wzry_fragment_video_header_section, null);
        // Binding must happen before mGridLayout is used on the next lines, or they would hit a
        // null field.
        ButterKnife.bind(this, view);
        mGridLayout.setNumColumns(2);
        // Each column is half the screen width, e.g. a 1080 px screen gives 540 px columns.
        mGridLayout.setColumnWidth(DimenUtils.getScreenWidth(context) / 2);
        mGridLayout.setOnItemClickListener(this);
    }

    public void setSections(SectionsEntity sections) {
        this.sections = sections;
    }

    protected void bindSections(Context context, final SectionsEntity videoTab) {

    }

    public View getView() {
        bindSections(context, sections);
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A missing or empty item list makes clicks do nothing; position is used unchecked as an
        // index into sections.list.
        if (sections.list != null && !sections.list.isEmpty()) {
            AnalyticsManager.getInstance().trackVideoSectionList(context, sections.list.get(position).title);
            // Two events are sent: first the item title alone, then the block title concatenated
            // with it.
            AnalyticsManager.getInstance().trackVideoSectionList(context, headerItemTitle.getText() + sections.list.get(position).title);
            AppRouter.openVideoDetail(context, sections.list.get(position).id);
        }
    }
}
