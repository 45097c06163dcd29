/*
 * Hosts a topic list fragment and a topic search fragment in one container and switches between
 * them as the search text goes from empty to non-empty and back. onCreate drops fragments restored
 * from saved state, adds the list fragment, and wires the create button, the back button and the
 * search field. The "id" extra and whether this is a TopicCreateActivity decide whether the create
 * button may show. The search fragment is fed the typed text through setCreateTopicText, and
 * setEditResult returns chosen content to the caller. Taps outside the search field hide the
 * keyboard.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.a4399.library_emoji.helper.InputManagerHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.search.TopicListSearchFragment;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.wzry.app.widget.DrawableClickEditText;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

@Router("topic/list")
public class TopicListActivity extends BaseAppCompatActivity {

    /**
     * Both fragments are created once per onCreate and then reused; mCurFragment is compared
     * against them by identity to tell which one is showing.
     */
    private TopicListFragment mTopicListFragment;
    private TopicListSearchFragment mTopicSearchFragment;
    private Fragment mCurFragment;
    @BindView(R.id.topic_list_back_btn)
    ImageView topicListBackBtn;
    @BindView(R.id.topic_list_create_tv)
    protected DrawableCenterTextView topicListCreateTv;
    @BindView(R.id.topic_list_create_tv_divider)
    protected View topicListCreateDivider;
    @BindView(R.id.topic_list_search_edtv)
    protected DrawableClickEditText topicListSearchEdtv;
    /* isHaveFromId 初始化显示创建动态话题按钮 isNeedCreateTopicTv 切换到搜索或话题列表时根据标志改变显示和隐藏 */
    private boolean mIsHaveFromId;
    /**
     * True for every instance except a TopicCreateActivity; it gates whether the create button may
     * be shown again or hidden on search.
     */
    private  boolean isNeedCreateTopicTv;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_topic_list;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A non-empty "id" extra hides the create button from onCreate on, and afterTextChanged
        // never shows it again while this is set.
        mIsHaveFromId = !TextUtils.isEmpty(bundle.getString("id", ""));
    }

    @Nullable
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopicListFragment = TopicListFragment.newInstance();
        mTopicSearchFragment = TopicListSearchFragment.newInstance();
        mCurFragment = mTopicListFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On a restore, the FragmentManager brings back earlier fragments. Removing all of them
        // first keeps only the freshly added list fragment in flayout_content.
        if (savedInstanceState != null && fragmentManager.getFragments() != null) {
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored != null) {
                    fragmentTransaction.remove(restored);
                }
            }
        }
        fragmentTransaction.add(R.id.flayout_content, mTopicListFragment);
        // commitAllowingStateLoss does not throw if the state is already saved, but the
        // transaction can then be lost.
        fragmentTransaction.show(mTopicListFragment).commitAllowingStateLoss();
        if (mIsHaveFromId) {
            hideCreateItem();
        }
        // 是话题创建页则去掉该功能
        if (!(this instanceof TopicCreateActivity)) {
            isNeedCreateTopicTv = true;
            InputManagerHelper.attachToActivity(this)
                    .bind((ViewGroup) findViewById(R.id.llayout_root));
        }

        // Clicks are throttled, so rapid taps do not each log the event and open the create page.
        RxViewUtil.throttleClicks(topicListCreateTv, new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsManager.getInstance().trackTopicMorePage(TopicListActivity.this, "创建动态话题按钮");
                AppRouter.openTopicCreate(TopicListActivity.this);

            }
        });
        topicListBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelfByToolbarBack();
            }
        });
        setSearchEdTvListener();
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {

    }

    private void setSearchEdTvListener() {
        // A typed "/" on its own is dropped, and any other inserted text has its leading and
        // trailing whitespace trimmed. Example: pasting "  abc  " inserts "abc", and typing a
        // single space inserts nothing. The "/" check compares the whole inserted text, so a "/"
        // inside a longer paste is kept.
        topicListSearchEdtv.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (TextUtils.equals("/", source)) {
                            return "";
                        } else {
                            return source.toString().trim();//能去除所有头尾" "
                        }
                    }
                }
        });
        topicListSearchEdtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // There are three cases. Empty text while search is showing returns to the list,
                // removes the clear icon and may restore the create button. Non-empty text while
                // the list is showing switches to search, adds the clear icon, logs the event,
                // hides the create button and hands the text over 100 ms later. Non-empty text
                // while search is already showing hands the text over at once.
                if (TextUtils.isEmpty(topicListSearchEdtv.getText().toString()) && mCurFragment != mTopicListFragment) {
                    topicListSearchEdtv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    changeFragment(mTopicListFragment);
                    if (isNeedCreateTopicTv && !mIsHaveFromId) {
                        topicListCreateTv.setVisibility(View.VISIBLE);
                        topicListCreateDivider.setVisibility(View.VISIBLE);
                    }
                } else if (mCurFragment != mTopicSearchFragment &&
                        !TextUtils.isEmpty(topicListSearchEdtv.getText().toString())) {
                    Drawable delete = getResources().getDrawable(R.drawable.icon_search_delete_default);
                    topicListSearchEdtv.setCompoundDrawablesWithIntrinsicBounds(null, null, delete, null);
                    changeFragment(mTopicSearchFragment);
                    if (mIsHaveFromId) {
                        AnalyticsManager.getInstance().
                                trackDynamicEditMessageButton(TopicListActivity.this, "搜索输入创建话题");
                    } else {
                        if(TopicListActivity.this instanceof TopicCreateActivity){
                            AnalyticsManager.getInstance().trackTopicCreatePage(TopicListActivity.this, "搜索输入创建话题");
                        }else {
                            AnalyticsManager.getInstance().trackTopicMorePage(TopicListActivity.this, "搜索输入创建话题");
                        }
                    }
                    if (isNeedCreateTopicTv) {
                        hideCreateItem();
                    }
                    // s is read when the runnable runs, so the search fragment gets the text as it
                    // is 100 ms later, not as it was at the switch.
                    HandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTopicSearchFragment.setCreateTopicText(s.toString());
                        }
                    }, 100L);
                } else if (!TextUtils.isEmpty(topicListSearchEdtv.getText().toString()) && mCurFragment == mTopicSearchFragment) {
                    mTopicSearchFragment.setCreateTopicText(s.toString());
                }

            }
        });

        // Tapping the right-hand drawable clears the field; setText("") fires afterTextChanged,
        // which switches back to the list fragment.
        topicListSearchEdtv.setDrawableRightListener(new DrawableClickEditText.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                topicListSearchEdtv.setText("");
                topicListSearchEdtv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        });
    }

    /**
     * Hides the create button together with its divider so the two never get out of step.
     */
    protected void hideCreateItem() {
        topicListCreateTv.setVisibility(View.GONE);
        topicListCreateDivider.setVisibility(View.GONE);
    }

    /**
     * The trimmed current search text.
     */
    public String getKeyWord() {
        return topicListSearchEdtv.getText().toString().trim();
    }

    public boolean getIsFromEdit() {
        return mIsHaveFromId;
    }

    /**
     * Hides the current fragment, adds the target only on its first use and shows it. A fragment
     * stays attached once added and afterwards is only hidden and shown.
     */
    private void changeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mCurFragment != null && mCurFragment.isAdded()) {
            fragmentTransaction.hide(mCurFragment);
        }
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.flayout_content, fragment);
        }
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
        mCurFragment = fragment;
    }

    public void setEditResult(String content) {
        Intent intent = new Intent();
        intent.putExtra("content", content);
        // Hands back result code 50000 with the text in the "content" extra, then closes.
        setResult(50000, intent);
        finishSelfByToolbarBack();
    }

    @Override
    protected boolean isNeedHideKeyboardWhenClickOther() {
        return true;
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Returning true hides the keyboard. A tap on the search fragment's create item, matched
        // by tag, or on any DrawableCenterTextView hides it. For an EditText, only a tap strictly
        // inside its window bounds keeps it: with left 0, top 100, width 300 and height 50, a tap
        // at (150, 120) keeps it and one at (150, 160) hides it.
        if (mCurFragment == mTopicSearchFragment && v.getTag() != null
                && v.getTag().equals(mTopicSearchFragment.mCreateItemTag)) {
            return true;
        } else if (v instanceof DrawableCenterTextView) {
            return true;
        }
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY()
                    < bottom) {
                return false;
            } else {
                return true;
            }
        }
        // A tap on any other view leaves the keyboard as it is.
        return false;
    }

    @Override
    protected void doImmersionStyle() {
        // Sets dark status-bar text and fits the content to the system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.5f)
                .fitsSystemWindows(true)
                .init();
    }
}
