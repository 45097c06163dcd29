/*
 * Shows the saved dynamic-search history as a panel added to the given parent, which starts
 * hidden. show() slides the list down from above and fades a backdrop in to half opacity; hide()
 * reverses both, and the view goes GONE only when the slide-out ends. Tapping a row posts that
 * entry as a SubtitleHolder on the event bus. Deleting a row rewrites the stored history and hides
 * the panel once the list is empty. The clear button wipes the history through
 * SearchHistoryManager and also hides the panel.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.SubtitleHolder;
import com.sj4399.gamehelper.wzry.data.preferences.SearchHistoryPreference;
import com.sj4399.gamehelper.wzry.utils.SearchHistoryManager;

import java.util.List;

public class SearchHistoryPanel {
  private Context context;
  private ViewGroup parent;
  private View rootView;
  private RecyclerView recyclerView;
  private HistoryTopMenuAdapter historyAdapter;
  private LayoutInflater inflater;
  /**
   * Set before any animation starts and read when the slide-out ends, so a show() during a running
   * hide() keeps the panel visible.
   */
  private boolean visible;
  TranslateAnimation slideInAnimation;
  TranslateAnimation slideOutAnimation;
  AlphaAnimation fadeInAnimation;
  AlphaAnimation fadeOutAnimation;
  private TextView clearView;
  private LinearLayout rootLayout;
  private View historyBgView;
  private List<String> historyList;

  public SearchHistoryPanel(Context context, ViewGroup parent) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.parent = parent;
    initView();
  }

  public boolean isShown() {
    return visible;
  }

  private void initView() {
    // Inflated with a null root, so the layout_ attributes on the XML root are not resolved
    // against the parent here.
    rootView = inflater.inflate(R.layout.wzry_menu_dynamic_search_history, null);
    recyclerView = (RecyclerView) ButterKnife.findById(rootView, R.id.recycleview);
    clearView = (TextView) ButterKnife.findById(rootView, R.id.text_clear_history);
    historyBgView = ButterKnife.findById(rootView, R.id.history_search_view_bg);
    rootLayout = (LinearLayout) ButterKnife.findById(rootView, R.id.llayout_root);
    // Starts with no items; rows appear only after setHistoryList hands a list to the adapter.
    historyAdapter = new HistoryTopMenuAdapter(context, null);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    recyclerView.setAdapter(historyAdapter);
    // Listeners need the adapter and views found above, so they are attached before the view joins
    // the parent.
    initListeners();
    parent.addView(rootView);
    initAnimations();
    // The panel is added to the parent and then made GONE at once, so it takes no space until
    // show() is called.
    hideImmediately();
  }

  private void initListeners() {
    clearView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SearchHistoryManager.getInstance().clear("dynamic_search_history");
            hide();
        }
    });

    historyBgView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hide();
      }
    });
    historyAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object entity, int position) {
          // Reads from the list last given to setHistoryList, indexed by the adapter position of
          // the tapped row.
          RxEventBus.getInstance().post(new SubtitleHolder(historyList.get(position)));
      }
    });
    historyAdapter.setOnDeleteItemClickListener(new HistoryTopMenuAdapter.OnDeleteItemClick() {
      @Override
      public void onDeleteItemClick(int position) {
        // The adapter's own list is edited first, and the stored string is then rebuilt from what
        // remains.
        historyAdapter.getDataSource().remove(position);
        historyAdapter.notifyDataSetChanged();
        List<String> list = historyAdapter.getDataSource();
        // entries are stored joined by ";@"
        StringBuilder historyStr = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
          // Every entry, including the last, is followed by the separator: ["a","b"] is saved as
          // "a;@b;@", and an empty list is saved as "".
          historyStr.append(list.get(i) + ";@");
        }
        SearchHistoryPreference.getInstance()
                .putHistory("dynamic_search_history", historyStr.toString());
        // Removing the last entry hides the panel, because nothing is left to show.
        if (historyAdapter.getDataSource().size() == 0) {
          hide();
        }
      }
    });
  }

  private void hideImmediately() {
    visible = false;
    rootView.setVisibility(View.GONE);
  }

  private void initAnimations() {
    // Moves on Y from minus one of its own height to zero, so the list drops in from just above
    // its place over 500 ms.
    slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f);
    slideInAnimation.setDuration(500);

    slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1f);
    slideOutAnimation.setDuration(500);
    // Only the slide-out has a listener; the view is hidden at its end unless show() has since set
    // visible back to true.
    slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (!visible) {
          rootView.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    // The backdrop only ever reaches half opacity, and fillAfter keeps that alpha after the
    // animation instead of snapping back to full.
    fadeInAnimation = new AlphaAnimation(0f, 0.5f);
    fadeInAnimation.setDuration(500);
    fadeInAnimation.setFillAfter(true);
    fadeOutAnimation = new AlphaAnimation(0.5f, 0f);
    fadeOutAnimation.setDuration(500);
    fadeOutAnimation.setFillAfter(true);
  }

  public void show() {
    visible = true;
    rootLayout.startAnimation(slideInAnimation);
    historyBgView.startAnimation(fadeInAnimation);
    rootView.setVisibility(View.VISIBLE);
  }

  public void hide() {
    visible = false;
    // Visibility is left VISIBLE here; the slide-out listener sets GONE when the animation
    // finishes.
    rootLayout.startAnimation(slideOutAnimation);
    historyBgView.startAnimation(fadeOutAnimation);
  }

  public void setHistoryList(List<String> historyList) {
    this.historyList = historyList;
    if(historyAdapter != null){
      historyAdapter.setItems(this.historyList);
    }

  }
}
