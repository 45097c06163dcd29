/*
 * Runs the friend search screen: a search box above a content area that switches between a
 * recommended-friends fragment and a nickname results fragment. Both fragments are added once and
 * then only shown or hidden, so each keeps its state across switches. A search, whether typed and
 * confirmed with the search icon or received as a SubtitleHolder event, closes the history panel,
 * shows the results fragment and posts a UrlHolder with the keyword for that fragment to pick up.
 * Tapping the input shows up to five saved history entries, and a touch outside the input closes
 * the soft keyboard.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.search.recommend.RecommendFriendsFragment;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.SubtitleHolder;
import com.sj4399.gamehelper.wzry.event.UrlHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.SearchHistoryManager;

import java.util.List;

public class DynamicSearchActivity extends BaseAppCompatActivity{
    /**
     * Slot indexes into fragments; showTargetFragment also takes them to choose which fragment is
     * visible.
     */
    private static int IS_RECOMMEND_FRIEND = 0;
    private static int IS_SEARCH_USER = 1;
    private Fragment[] fragments;
    /**
     * Read from the launch extras; when true, leaving the screen first asks UserManager to refresh
     * the user's store info.
     */
    private boolean isNeedRefresh = false;
    /**
     * 搜索历史项
     */
    private SearchHistoryPanel menuList;
    @BindView(R.id.image_search_back)
    ImageView imageSearchBack;
    @BindView(R.id.edit_search_input)
    EditText editSearchInput;
    @BindView(R.id.image_search_delete)
    ImageView imageSearchDelete;
    @BindView(R.id.image_search_searching)
    ImageView imageSearchSearching;
    @BindView(R.id.flayout_content)
    FrameLayout frameLayout;
    @BindView(R.id.llayout_root)
    LinearLayout llayoutRoot;
    @BindView(R.id.history_flayout_content)
    FrameLayout historyContent;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Key team_create_need_refresh, defaulting to false when it is absent.
            isNeedRefresh = extras.getBoolean("team_create_need_refresh",false);
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_dynamic_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // The subscription lasts until the DESTROY lifecycle event. A non-null subtitle fills the
        // input and runs the search directly, without adding it to the history list.
        RxEventBus.getInstance().observe(SubtitleHolder.class)
                .compose(RxTransformers.<SubtitleHolder>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<SubtitleHolder>() {
                    @Override
                    public void onSuccessEvent(SubtitleHolder subtitleHolder) {
                        applySearchEvent(subtitleHolder);
                    }

                    public void applySearchEvent(SubtitleHolder subtitleHolder) {
                        if (subtitleHolder.subtitle != null) {
                            //赋值点击发送内容
                            editSearchInput.setText(subtitleHolder.subtitle);
                            // Moves the cursor to the end of the inserted text so further typing
                            // appends to it.
                            editSearchInput.setSelection(editSearchInput.getText().length());
                            //跳入搜索界面
                            showSearchFriendsFragment(subtitleHolder.subtitle);
                        }
                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both slots must be filled before showTargetFragment runs, because it dereferences each
        // of them.
        fragments = new Fragment[2];
        initView();
        initViewClick();
        fragments[IS_RECOMMEND_FRIEND] = RecommendFriendsFragment.newInstance();
        fragments[IS_SEARCH_USER] = DynamicSearchNickNameFragment.newInstance();
        showTargetFragment(IS_RECOMMEND_FRIEND);
        // The keyboard action key shows Done, and no editor action listener is set, so a search
        // starts only from the search icon or an event.
        editSearchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void initView() {
        // The history panel draws into the history_flayout_content frame, apart from the fragment
        // area.
        menuList = new SearchHistoryPanel(this,historyContent);
    }

    /**
     * Adds any fragment not yet attached into flayout_content in the same transaction, then hides
     * one and shows the other. Any index other than IS_RECOMMEND_FRIEND shows the search results.
     * commitAllowingStateLoss lets the switch run even after state has been saved.
     */
    private void showTargetFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragments[IS_RECOMMEND_FRIEND].isAdded()) {
            fragmentTransaction.add(R.id.flayout_content, fragments[IS_RECOMMEND_FRIEND]);
        }
        if (!fragments[IS_SEARCH_USER].isAdded()) {
            fragmentTransaction.add(R.id.flayout_content, fragments[IS_SEARCH_USER]);
        }
        if (index == IS_RECOMMEND_FRIEND) {
            fragmentTransaction.hide(fragments[IS_SEARCH_USER]);
            fragmentTransaction.show(fragments[IS_RECOMMEND_FRIEND]).commitAllowingStateLoss();
        } else {
            fragmentTransaction.hide(fragments[IS_RECOMMEND_FRIEND]);
            fragmentTransaction.show(fragments[IS_SEARCH_USER]).commitAllowingStateLoss();
        }
    }


    private void initViewClick() {
        imageSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imageSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the TextWatcher, which hides the delete icon as
                // well.
                editSearchInput.setText("");//清空搜索框
                imageSearchDelete.setVisibility(View.GONE);
                // Clearing the input always brings back the recommended friends.
                showTargetFragment(IS_RECOMMEND_FRIEND);//设置显示推荐关注内容
            }
        });

        imageSearchSearching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取搜索框内容
                String searchContent = editSearchInput.getText().toString().trim();
                // The tap is logged before validation, so invalid input is counted too.
                AnalyticsManager.getInstance().trackDynamicFriendSearchButton(DynamicSearchActivity.this, ResourceUtil.getString(R.string.recommend_friends_button));
                // The trimmed text is checked in order. Empty text shows a toast. Text of 20 or
                // more characters is refused, so a search holds at most 19 characters: a
                // 20-character nickname gives the limit toast. Anything else is saved to history
                // and searched.
                if (searchContent.equals("")) {
                    //如果内容为空，提示内容为空
                    ToastUtils.show(DynamicSearchActivity.this, R.string.search_content_empty);
                } else if (searchContent.length() >= 20) {
                    //如果内容达到20个字符，提示超出字符限制
                    ToastUtils.show(DynamicSearchActivity.this, R.string.edittext_limit);
                } else {
                    // Saved under dynamic_search_history, the same key the input click reads when
                    // filling the history panel.
                    SearchHistoryManager.getInstance().addHistory("dynamic_search_history", searchContent);
                    //设置显示搜索内容
                    showSearchFriendsFragment(searchContent);
                }
            }
        });

        editSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is visible only while the input holds text.
                if (TextUtils.isEmpty(editable)) {
                    imageSearchDelete.setVisibility(View.GONE);
                } else {
                    imageSearchDelete.setVisibility(View.VISIBLE);
                }
                // Android requires SPAN_PARAGRAPH spans to start and end on paragraph boundaries
                // and throws when an edit breaks that. Each such span is therefore reattached over
                // the same range with SPAN_INCLUSIVE_EXCLUSIVE.
                Object[] refSpans = editable.getSpans(0, editable.length(), Object.class);
                for (Object o : refSpans) {
                    // The mask keeps only the point/mark bits, so other flag bits do not affect
                    // the comparison.
                    if ((editable.getSpanFlags(o) & Spannable.SPAN_POINT_MARK_MASK) ==
                            Spannable.SPAN_PARAGRAPH) {
                        int s = editable.getSpanStart(o);
                        int e = editable.getSpanEnd(o);
                        editable.removeSpan(o);
                        editable.setSpan(o, s, e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });

        editSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only while the panel is hidden. It fetches up to 5 entries and shows the
                // panel only when the list is non-empty and its string form is not blank.
                if (!menuList.isShown()) {
                    List<String> searchHistoryList = SearchHistoryManager.getInstance().getHistoryList("dynamic_search_history", 5);
                    if (searchHistoryList.size() != 0 &&
                            !searchHistoryList.toString().trim().equals("")) {
                        menuList.setHistoryList(searchHistoryList);
                        menuList.show();
                    }
                }
            }
        });

    }

    /**
     * 搜索好友
     *
     * @param search 搜索内容
     */
    private void showSearchFriendsFragment(String search) {
        //关闭历史搜索提示
        if (menuList.isShown()) {
            menuList.hide();
        }
        // The results fragment is shown before the keyword is posted; its UrlHolder subscriber
        // then stores the keyword and refreshes.
        showTargetFragment(IS_SEARCH_USER);
        RxEventBus.getInstance().post(new UrlHolder(search));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isTouch = false;
        // On ACTION_DOWN, if the focused view is an EditText and the touch lands outside it, the
        // keyboard is hidden before normal dispatch. Other actions go to the window first and fall
        // back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    // v is non-null here, because isShouldHideInput returns false for null.
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return isTouch = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                isTouch = true;
            } else {
                isTouch = onTouchEvent(ev);
            }
        }
        return isTouch;
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle. The
     * comparisons are strict, so with the input at left 40 and width 600, x = 40 counts as outside
     * and x = 41 as inside.
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isNeedRefresh) {
            // The refresh is requested before super, which finishes the activity.
            UserManager.getInstance().refreshUserStoreInfo();
        }
        super.onBackPressed();
    }
}
