/*
 * Runs the contact-picking screen, where a single content fragment lists the contacts. Selection
 * changes come back to this activity as RxEventBus events, and each subscription lasts until the
 * DESTROY lifecycle event. The handlers keep selectedNum, selectedList, the count in the title and
 * the colour of the complete text in step. Contacts passed in under the "data" extra go to
 * ContactListFragment through getSelectedList. Tapping the complete text posts a ContactList event
 * built from selectedList and closes the screen, and a press outside a focused EditText hides the
 * soft keyboard.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.event.ContactList;
import com.sj4399.gamehelper.wzry.event.ContactSelection;
import com.sj4399.gamehelper.wzry.event.ContactSlot;
import com.sj4399.gamehelper.wzry.event.ContactWrapper;
import com.sj4399.gamehelper.wzry.event.StubMarkerTen;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;

public class ContactsListActivity extends SingleFragmentActivity {
    @BindView(R.id.contact_title)
    TextView titleText;
    @BindView(R.id.contact_complete_text)
    TextView completedTextView;

    /**
     * This is the count shown in the title; the handlers raise or lower it by one alongside each
     * add to or removal from selectedList.
     */
    private int selectedNum = 0;
    /**
     * This is the cap on selections: ContactSlot add events are dropped once selectedNum reaches
     * it, and it is the second number formatted into the title.
     */
    private int selectedMaxNum = 10;
    private ArrayList<ContactEntity> selectedList = new ArrayList<>();
    /**
     * Holds the contacts preselected by the caller, filled from the "data" extra and handed to the
     * fragment; selectedList is the list posted on completion.
     */
    private ArrayList<ContactEntity> getSelectedList = new ArrayList<>();

    @Override
    protected Fragment getContentFragment() {
        return ContactListFragment.newInstance(getSelectedList);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(selectedNum);

        completedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxEventBus.getInstance().post(new ContactList(selectedList));
                finish();
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Without a "data" extra, getSelectedList stays empty; a value of another type fails at
        // this cast.
        if (extras.containsKey("data")) {
            getSelectedList.addAll((ArrayList<ContactEntity>) extras.getSerializable("data"));
            selectedNum = selectedList.size();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_contacts_layout;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each subscription casts the event to the class it observes and ends at the DESTROY
        // event.
        RxEventBus.getInstance()
                .observe(ContactSlot.class)
                .compose(RxTransformers.<Object>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleContactEvent((ContactSlot) event);
                    }
                });
        //处理取消选择人

        RxEventBus.getInstance()
                .observe(ContactSelection.class)
                .compose(RxTransformers.<Object>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleContactSelection((ContactSelection) event);
                    }
                });

        RxEventBus.getInstance()
                .observe(ContactWrapper.class)
                .compose(RxTransformers.<Object>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleContactWrapper((ContactWrapper) event);
                    }
                });

        RxEventBus.getInstance()
                .observe(StubMarkerTen.class)
                .compose(RxTransformers.<Object>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        handleShowComplete((StubMarkerTen) event);
                    }
                });
    }

    /**
     * position works as an action code: 1 adds event.contact, 2 removes it, and any other value is
     * ignored. An add at the cap is dropped, so with selectedNum 10 and selectedMaxNum 10 nothing
     * changes. The complete text turns blue with a selection and goes back to the dark font colour
     * when the count returns to zero.
     */
    protected void handleContactEvent(ContactSlot event) {
        if (event.position == 1) {
            if (selectedNum != selectedMaxNum) {
                selectedNum++;
                setTitleText(selectedNum);
                selectedList.add(event.contact);
                if (selectedNum > 0) {
                    completedTextView.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
                }
            }
        } else if (event.position == 2) {
            selectedNum--;
            setTitleText(selectedNum);
            // ArrayList.remove drops the first element equal to event.contact, so the match
            // depends on ContactEntity's equals.
            selectedList.remove(event.contact);
            if (selectedNum == 0) {
                completedTextView.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
            }
        }
    }


    /**
     * Handles a deselection and does the same as a ContactSlot with position 2, including the
     * colour reset at zero.
     */
    protected void handleContactSelection(ContactSelection event) {
        selectedNum--;
        setTitleText(selectedNum);
        selectedList.remove(event.contact);
        if (selectedNum == 0) {
            completedTextView.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        }
    }


    /**
     * Items are matched by their index field, not by equals. With selections of index 3 and 7, a
     * wrapper for index 7 replaces the second entry and the count stays 2, while one for index 9
     * is appended and the count becomes 3. Unlike a ContactSlot add, this path does not check
     * selectedMaxNum.
     */
    protected void handleContactWrapper(ContactWrapper event) {
        // A reload announces the preselected contacts again; such a contact takes its old place.
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).index == event.contact.index) {
                selectedList.set(i, event.contact);
                return;
            }
        }
        selectedNum++;
        setTitleText(selectedNum);
        selectedList.add(event.contact);
        if (selectedNum > 0) {
            completedTextView.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
        }
    }

    /**
     * Only reveals the complete text; nothing carried by the event is read.
     */
    protected void handleShowComplete(StubMarkerTen event) {
        completedTextView.setVisibility(View.VISIBLE);
    }

    private void setTitleText(int selectedNum) {
        // The string resource is formatted with the current count and the cap. The first two
        // characters then get the selected-text style and the rest, from index 2 to the end, get
        // the size style, so the formatted text needs at least two characters.
        String contact = String.format(ResourceUtil.getString(R.string.contact_selected_num), selectedNum, this.selectedMaxNum);
        SpannableString spannableString = new SpannableString(contact);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.contact_selected_text_style), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.contact_selected_text_size), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleText.setText(spannableString);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when the focused view is an EditText and the press
        // lands outside it. The press is still dispatched normally, so the tapped view receives
        // it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 非按下事件直接交给窗口分发，未被消费时由onTouchEvent处理
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent ev) {

        // Bounds come from getLocationInWindow and are compared with the event's x and y. The
        // comparisons are strict, so a press on an edge counts as outside. An EditText at left 0,
        // top 100, 300 wide and 50 high keeps the keyboard for a press at (150, 120) but hides it
        // at (150, 150), its bottom edge. A null focus or a view that is not an EditText returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
