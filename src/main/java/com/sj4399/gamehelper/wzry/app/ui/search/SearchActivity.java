/*
 * Runs a search screen with two states. At first it shows keyword suggestions loaded by
 * SearchPresenter and the stored search history. A search, either typed and confirmed or picked
 * from a tag, hides those panels and reveals a tab strip over three result fragments: strategy,
 * video and news. The chosen keyword is kept in keysword for getKeysword callers, and typed
 * searches also announce it on RxEventBus as a CodedText. The starting tab comes from the "type"
 * extra. The activity also manages the soft keyboard: it opens it shortly after creation and hides
 * it on touches outside the focused text field.
 */
package com.sj4399.gamehelper.wzry.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.search.newssearch.SearchNewsFragment;
import com.sj4399.gamehelper.wzry.app.ui.search.strategysearch.SearchStrategyFragment;
import com.sj4399.gamehelper.wzry.app.ui.search.videosearch.SearchVideoFragment;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.event.CodedText;
import com.sj4399.gamehelper.wzry.utils.KeyboardUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.SearchHistoryManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import rx.functions.Action1;

public class SearchActivity extends SimpleMvpActivity<SearchPresenter> implements SearchContract.IView {
    /**
     * type: 3视频 1资讯
     */
    private String type;
    /**
     * Starts from the "isconnected" extra. While it is false, each search tap also retries the
     * suggestion load, and it turns true once a network connection is seen.
     */
    private boolean isconnected;
    /**
     * Upper bound on how many history entries are read for display.
     */
    private static final int MAX_HISTORY = 20;
    /**
     * Passed as the presenter's filter argument for the suggestion request.
     */
    public static final String NO_KEYWORD = "0";
    /**
     * Last keyword chosen by a typed search or a tag tap; empty until then.
     */
    private String keysword = "";
    /**
     * Tab indices must match the order of the addFragment calls in onCreate: strategy 0, video 1,
     * news 2.
     */
    public static final int TAB_SRATEGY_INDEX = 0;
    public static final int TAB_VIDEO_INDEX = 1;
    public static final int TAB_NEWS_INDEX = 2;
    /**
     * Equal to the tab count, so the pager keeps every result fragment alive when it is off
     * screen, and switching tabs does not rebuild them.
     */
    public static final int SCREEN_PAGE_LIMIT = 3;
    private TabsViewPagerAdapter mTabsAdapter;

    @BindView(R.id.textview_rearch_try_searching_title)
    TextView textRearchTrySearchingTitle;
    @BindView(R.id.tagflowlayout_search_try_searching)
    TagFlowLayout TagFlowLayoutSearchTrySearching;
    @BindView(R.id.textview_rearch_divider)
    TextView textRearchDivider;

    @BindView(R.id.rlayout_search_history)
    RelativeLayout rLayoutSearchHistory;
    @BindView(R.id.image_search_history_delete)
    ImageView imageSearchHistoryDelete;
    @BindView(R.id.tfl_search_history_searching)
    TagFlowLayout tflSearchHistorySearching;
    @BindView(R.id.image_search_back)
    ImageView imageSearchBack;
    @BindView(R.id.image_search_searching)
    ImageView imageSearchSearching;
    @BindView(R.id.edit_search_input)
    EditText editSearchInput;
    @BindView(R.id.fviewpager_search_content)
    FixedViewPager mContentViewPager;

    @BindView(R.id.tabs_search_common)
    SlidingTabLayout tabSearchCommon;
    @BindView(R.id.image_search_delete)
    ImageView imageSearchDelete;
    @BindView(R.id.llayout_search_root)
    LinearLayout lLayoutSearchRoot;

    private SearchVideoFragment searchVideoFragment;
    private SearchStrategyFragment searchStrategyFragment;
    private SearchNewsFragment searchNewsFragment;
    private SearchTagAdapter tryadapter;
    private SearchTagAdapter tryHistoryAdapter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.llayout_search_root);
    }

    @Override
    public void showNewListData(final List<String> list) {
        //初始化尝试搜索内容
        if (list == null || list.size() == 0 || (list.size() == 1 && list.get(0).equals(""))) {
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        }
        TagFlowLayoutSearchTrySearching.setMaxSelectCount(1);
        tryadapter = new SearchTagAdapter<>(list, this, TagFlowLayoutSearchTrySearching);
        TagFlowLayoutSearchTrySearching.setAdapter(tryadapter);
        TagFlowLayoutSearchTrySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideSoftInput(editSearchInput, SearchActivity.this);
                editSearchInput.setText(list.get(position).trim());
                // Clears the tapped tag's selected state so it does not stay marked after the tap.
                view.setSelected(false);
                setkeysword(list.get(position).trim());

                // Suggestion taps record the keyword in history; history tags do not add it again.
                SearchHistoryManager.getInstance().addHistory("search_history", list.get(position).trim());
                hideInitView();
                return true;
            }

        });
    }

    @Override
    public void showMoreData(List<String> items) {
    }

    @Override
    public void showLoadMoreView() {
    }

    @Override
    public void showNoMoreView() {
    }

    @Override
    public void hideLoadmoreView() {
    }

    @Override
    public void loadCompleted() {
        hideLoading();
    }

    @Override
    public void onReloadWhenError() {
        // After the base class handles the error state, the suggestion load is started again.
        super.onReloadWhenError();
        presenter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so the keyboard does not pop up on its own when the window
        // regains focus; onCreate opens it explicitly instead.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // The "type" extra must be present, because onCreate calls type.equals on it.
        type = bundle.getString("type");
        isconnected = bundle.getBoolean("isconnected");
    }

    @Override
    protected SearchPresenter createPresenter() {
        // Suggestions are always requested with type "3" and NO_KEYWORD, whichever tab the "type"
        // extra selects.
        return new SearchPresenter("3", NO_KEYWORD);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.refresh();//加载搜索框
        //加载历史搜索内容
        if (!SearchHistoryManager.getInstance().isEmpty("search_history")) {
            showHistoryData(SearchHistoryManager.getInstance().getHistoryList("search_history", MAX_HISTORY));
        }
        searchNewsFragment = SearchNewsFragment.newInstance();
        searchVideoFragment = SearchVideoFragment.newInstance();
        searchStrategyFragment = SearchStrategyFragment.newInstance();
        mTabsAdapter = new TabsViewPagerAdapter(getSupportFragmentManager());
        mTabsAdapter.addFragment(searchStrategyFragment, ResourceUtil.getString(R.string.home_index_strategy));
        mTabsAdapter.addFragment(searchVideoFragment, ResourceUtil.getString(R.string.main_tab_video));
        mTabsAdapter.addFragment(searchNewsFragment, ResourceUtil.getString(R.string.home_index_news));

        mContentViewPager.setOffscreenPageLimit(SCREEN_PAGE_LIMIT);
        mContentViewPager.setAdapter(mTabsAdapter);
        tabSearchCommon.setViewPager(mContentViewPager);

        // Maps the extra to the opening tab: "3" selects video (1), "1" selects news (2), and any
        // other value selects strategy (0). The pager and the tab strip are both set so they
        // agree.
        if(type.equals("3")){
            mContentViewPager.setCurrentItem(TAB_VIDEO_INDEX);
            tabSearchCommon.setCurrentTab(TAB_VIDEO_INDEX);
        }else if(type.equals("1")) {
            mContentViewPager.setCurrentItem(TAB_NEWS_INDEX);
            tabSearchCommon.setCurrentTab(TAB_NEWS_INDEX);
        }else {
            mContentViewPager.setCurrentItem(TAB_SRATEGY_INDEX);
            tabSearchCommon.setCurrentTab(TAB_SRATEGY_INDEX);
        }
        initClickListener();
        //打开当前界面弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(editSearchInput, SearchActivity.this);
            }
        },500);
    }

    private void initClickListener() {
        RxViewUtil.throttleClicks(imageSearchBack, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                KeyboardUtils.hideSoftInputForActivity(editSearchInput, SearchActivity.this);
                finish();
            }
        });

        imageSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") already hides this icon through the TextWatcher; the keyboard is
                // reopened so typing can resume.
                editSearchInput.setText("");
                KeyboardUtils.showSoftInput(editSearchInput, SearchActivity.this);
                imageSearchDelete.setVisibility(View.GONE);
            }
        });

        imageSearchSearching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While not connected, each tap retries the suggestion load before searching. The
                // flag turns true only if NetworkUtils then reports a connection, so later taps
                // skip the retry.
                if (!isconnected) {
                    presenter.refresh();
                    Searching();
                    if (NetworkUtils.isNetworkConnected(SearchActivity.this)) {
                        isconnected = true;
                    }
                } else {
                    Searching();
                }
            }
        });

        lLayoutSearchRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInputForActivity(editSearchInput, SearchActivity.this);
            }
        });

        editSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible exactly when the field has text.
                if (StringUtils.isEmpty(s)) {
                    imageSearchDelete.setVisibility(View.GONE);
                } else {
                    imageSearchDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Keeps the cursor at the end after every change, including text put in by tag
                    // taps.
                    editSearchInput.setSelection(s.length());
                    Object[] es = s.getSpans(0, s.length(), Object.class);
                    for (Object mEs : es) {
                        // setSpan rejects a SPAN_PARAGRAPH span that does not start and end on
                        // paragraph boundaries. Each such span is therefore set again over the
                        // same range as SPAN_INCLUSIVE_EXCLUSIVE, which has no such rule.
                        if ((s.getSpanFlags(mEs) & Spannable.SPAN_POINT_MARK_MASK) == Spannable.SPAN_PARAGRAPH) {
                            int st = s.getSpanStart(mEs);
                            int en = s.getSpanEnd(mEs);
                            s.removeSpan(mEs);
                            s.setSpan(mEs, st, en, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        });

        RxViewUtil.throttleClicks(imageSearchHistoryDelete, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Clears the stored history and hides only the tag layout; the history header and
                // divider stay as they are.
                SearchHistoryManager.getInstance().clear("search_history");
                tflSearchHistorySearching.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 执行搜索
     */
    private void Searching() {
        KeyboardUtils.hideSoftInput(editSearchInput, SearchActivity.this);
        // The text is trimmed, so input made only of spaces counts as empty and shows a toast
        // instead of searching.
        String content = editSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, getResources().getString(R.string.search_content_empty));
        } else {
            setkeysword(content);
            SearchHistoryManager.getInstance().addHistory("search_history", content);
            // Unlike hideInitView, this leaves the history header, divider and tags visible.
            textRearchTrySearchingTitle.setVisibility(View.GONE);
            TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
            mContentViewPager.setVisibility(View.VISIBLE);
            tabSearchCommon.setVisibility(View.VISIBLE);
            // The keyword reaches listeners only through this RxEventBus event with code 0, and
            // nothing here calls the fragments directly. Tag taps set the keyword but post no such
            // event.
            RxEventBus.getInstance().post(new CodedText(0, content));
        }
    }


    public void setkeysword(String str) {
        keysword = str;
    }

    /**
     * Returns the last keyword set by a search or tag tap, or "" before any.
     */
    public String getKeysword() {
        return keysword;
    }

    /**
     * Shows the history header, divider and tags for the given list. A tap fills the input with
     * the trimmed entry, records it as the keyword and switches to the results view, without
     * writing history again.
     */
    public void showHistoryData(final List<String> list) {
        rLayoutSearchHistory.setVisibility(View.VISIBLE);
        textRearchDivider.setVisibility(View.VISIBLE);
        tflSearchHistorySearching.setVisibility(View.VISIBLE);
        tflSearchHistorySearching.setMaxSelectCount(1);
        tryHistoryAdapter = new SearchTagAdapter<>(list, this, tflSearchHistorySearching);
        tflSearchHistorySearching.setAdapter(tryHistoryAdapter);
        tflSearchHistorySearching.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideSoftInput(editSearchInput, SearchActivity.this);
                editSearchInput.setText(list.get(position).trim());
                view.setSelected(false);
                setkeysword(list.get(position).trim());
                hideInitView();
                return true;
            }
        });
    }

    /**
     * Switches from the initial state to results: suggestions and history are hidden, and the
     * pager and its tab strip are shown.
     */
    private void hideInitView() {
        textRearchTrySearchingTitle.setVisibility(View.GONE);
        TagFlowLayoutSearchTrySearching.setVisibility(View.GONE);
        mContentViewPager.setVisibility(View.VISIBLE);
        tabSearchCommon.setVisibility(View.VISIBLE);

        rLayoutSearchHistory.setVisibility(View.GONE);
        textRearchDivider.setVisibility(View.GONE);
        tflSearchHistorySearching.setVisibility(View.GONE);
    }
    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a touch outside the focused EditText hides the keyboard before normal
        // dispatch. Other actions go to the window first and fall back to onTouchEvent when no
        // view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        // Compares the touch with the view's window bounds using strict inequalities, so a touch
        // on an edge counts as outside. Example: an EditText at (40, 100) sized 600×80 spans x
        // 40–640 and y 100–180; a touch at (300, 150) returns false, and one at (300, 200) returns
        // true. A null focus or a view that is not an EditText returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
