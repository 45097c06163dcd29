/*
 * Shows the team tag catalogue in a four-column grid and lets the user pick up to three tags,
 * starting from the tags passed in under "team_tag". A tap only flips a tag's check flag and posts
 * a TeamTagEntry on the event bus; this activity's bus subscriber then updates mResultItems and
 * relabels the save button. When the presenter's list arrives, showNewListData rebuilds
 * mResultItems from the passed-in selection, and the save button posts that list as a TagList and
 * closes the screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag.adapter.TeamTagListAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.TeamTagItemEntity;
import com.sj4399.gamehelper.wzry.event.TagList;
import com.sj4399.gamehelper.wzry.event.TeamTagEntry;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public class TeamTagListActivity extends RefreshRecylcerActivity<TeamTagListContract.Presenter>
                                  implements TeamTagListContract.IView {

  @BindView(R.id.text_team_tag_save)
  TextView mTeamTagSaveBtn;
  @BindView(R.id.llayout_container)
  LinearLayout mContainerLLayout;

  private TeamTagListAdapter adapter;

  /**
   * mSelectedItems holds the tags passed in and is only used to pre-check matching entries;
   * mResultItems is the live selection that the save button publishes.
   */
  private ArrayList<BaseTagEntity> mSelectedItems = new ArrayList<>();
  private ArrayList<BaseTagEntity> mResultItems = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.team_label);
    ensureViewClicks();
    setInitSelectedTag();

    presenter.refresh();

    // adapter is assigned only in getContentAdapter, so this call relies on that method having run
    // before this point.
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object item, int position) {
        handleItemClick(view, (DisplayItem) item, position);
      }

      public void handleItemClick(View view, DisplayItem item, int position) {
        if (item instanceof TeamTagItemEntity) {
          TeamTagItemEntity entity = (TeamTagItemEntity) item;
          // Unchecking is always allowed, but checking is refused with a toast once three tags are
          // selected. For example, with three chosen a fourth tap leaves that tag unchecked, while
          // tapping a chosen one posts index 2 and frees a slot.
          if (entity.isCheck) {
            entity.isCheck = false;
            // The selection list itself changes only when this event comes back through
            // onRxEventSubscriber.
            RxEventBus.getInstance().post(new TeamTagEntry(entity, 2));
          } else {
            if (mResultItems.size() >= 3) {
              ToastUtils.show(TeamTagListActivity.this, R.string.team_tag_max_num);
            } else {
              entity.isCheck = true;
              RxEventBus.getInstance().post(new TeamTagEntry(entity, 1));
            }
          }
        }
      }
    });
  }

  private void setInitSelectedTag() {
    // Until the catalogue loads, the button shows how many tags were passed in (two incoming tags
    // give a count of 2); with none it stays disabled.
    if (mSelectedItems != null && mSelectedItems.size() > 0) {
      int resultSize = mSelectedItems.size();
      mTeamTagSaveBtn.setText(ResourceUtil.getFormattedString(R.string.team_tag_save, String.valueOf(resultSize)));
      mTeamTagSaveBtn.setEnabled(true);
    } else {
      mTeamTagSaveBtn.setEnabled(false);
    }
  }

  private void ensureViewClicks() {
    RxViewUtil.throttleClicks(mTeamTagSaveBtn, new Action1() {
      @Override
      public void call(Object o) {
        RxEventBus.getInstance().post(new TagList(mResultItems));
        finish();
      }
    });
  }

  @Override
  protected void getBundleExtras(Bundle extras) {
    // The "team_tag" extra must be present: a missing one yields null, and addAll throws
    // NullPointerException.
    mSelectedItems.addAll((Collection<? extends BaseTagEntity>) extras.getSerializable("team_tag"));
  }

  @Override
  public void showNewListData(List<DisplayItem> items) {
    if (items != null) {
      // The selection is rebuilt from the fresh entities so that mResultItems holds the same
      // objects the adapter shows, which the remove on deselect depends on.
      mResultItems.clear();

      // For each passed-in tag, in order, every list entry with the same id is checked and added.
      // For example, passed ids [7, 3] with both in the list give mResultItems [7, 3].
      for (int i = 0; i < mSelectedItems.size(); i++) {
        for (int j = 0; j < items.size(); j++) {
          DisplayItem displayItem = items.get(j);
          if (displayItem instanceof TeamTagItemEntity) {
            TeamTagItemEntity entity = (TeamTagItemEntity) displayItem;
            if (mSelectedItems.get(i).id.equals(entity.id)) {
              entity.isCheck = true;
              mResultItems.add(entity);
            }
          }
        }
      }

      adapter.setItems(items);
    }
  }

  @Override
  protected View getLoadingTargetView() {
    return mContainerLLayout;
  }

  @Override
  public void showMoreData(List<DisplayItem> items) {
    adapter.addItems(items);
  }

  @Override
  protected TeamTagListContract.Presenter createPresenter() {
    return new TeamTagListPresenter();
  }

  @Override
  protected RecyclerView.Adapter getContentAdapter() {
    if (adapter == null) {
      adapter = new TeamTagListAdapter(this);
    }
    return adapter;
  }

  @Override
  protected boolean isBindRxBus() {
    return true;
  }

  @Override
  protected void onRxEventSubscriber() {
    // The subscription ends at DESTROY, so events posted after the activity is destroyed are not
    // handled.
    RxEventBus.getInstance().observe(TeamTagEntry.class)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new RxEventSubscriber() {
          @Override
          public void onSuccessEvent(Object item) {
            handleTagEvent((TeamTagEntry) item);
          }

          public void handleTagEvent(TeamTagEntry entity) {
            adapter.notifyDataSetChanged();
            // Index 1 adds the tag and 2 removes it. Any other value leaves the selection as it
            // is, but the button is still relabelled.
            if (entity.index == 1) {
              //选中:添加
              mResultItems.add(entity.item);
            } else if (entity.index == 2) {
              //取消：移除
              mResultItems.remove(entity.item);
            }
            int resultSize = mResultItems.size();
            mTeamTagSaveBtn.setText(ResourceUtil.getFormattedString(R.string.team_tag_save, String.valueOf(resultSize)));
            if (resultSize <= 0) {
              mTeamTagSaveBtn.setEnabled(false);
            } else {
              mTeamTagSaveBtn.setEnabled(true);
            }
          }
        });
  }

  @Override
  protected int getContentViewLayoutId() {
    return R.layout.wzry_activity_team_tag_list;
  }

  @Override
  protected RecyclerView.LayoutManager getLayoutManager() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mRecyclerView.getContext(), 4);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Rows of view type 0 span all four columns, so each takes a full row; every other item
        // fills one cell, giving four per row. While the adapter is null, every position counts as
        // one cell.
        if (adapter != null && adapter.getItemViewType(position) == 0) {
          return 4;
        } else {
          return 1;
        }
      }
    });
    return gridLayoutManager;
  }

  @Override
  protected RecyclerView.ItemDecoration getItemDecoration() {
    return new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        // Each item gets space_dp_5 on all four sides, so neighbouring items end up twice that
        // apart.
        outRect.top = getResources().getDimensionPixelOffset(R.dimen.space_dp_5);
        outRect.left = getResources().getDimensionPixelOffset(R.dimen.space_dp_5);
        outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.space_dp_5);
        outRect.right = getResources().getDimensionPixelOffset(R.dimen.space_dp_5);
      }
    };
  }
}
