/*
 * Shows a contact picker. The presenter's single load delivers contacts to showNewListData, which
 * gives each contact a first letter, sorts them, numbers them and re-checks the ones passed in
 * through newInstance. The full list lives in datas, while filterDateList holds what the search
 * box lets through, and each entity's index field maps a displayed row back to datas. Ticking a
 * row posts a ContactSlot on RxEventBus, and this fragment's own subscriber then adds the contact
 * to, or removes it from, the horizontal strip of picked contacts. Tapping a strip entry posts a
 * ContactSelection, whose subscriber unticks the row.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.contacts.adapter.ContactListAdapter;
import com.sj4399.gamehelper.wzry.app.ui.contacts.adapter.ContactSeletedAdapter;
import com.sj4399.gamehelper.wzry.app.ui.contacts.contactsletter.ISideBarSelectCallBack;
import com.sj4399.gamehelper.wzry.app.ui.contacts.contactsletter.SideBar;
import com.sj4399.gamehelper.wzry.app.ui.contacts.pinyin.PinyinHelper;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ContactSelection;
import com.sj4399.gamehelper.wzry.event.ContactSlot;
import com.sj4399.gamehelper.wzry.event.ContactWrapper;
import com.sj4399.gamehelper.wzry.event.ScoredLabel;
import com.sj4399.gamehelper.wzry.event.StubMarkerTen;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListFragment extends BaseRefreshRecyclerFragment<ContactListContract.Presenter> implements ContactListContract.IView {
    /**
     * Full contact list in sorted order; positions here are the values stored in each entity's
     * index field.
     */
    private List<ContactEntity> datas = new ArrayList<>();
    @BindView(R.id.contact_search_no_result_text)
    TextView noResultTextView;
    @BindView(R.id.contact_search_llayout)
    LinearLayout contactSearchLlayout;
    @BindView(R.id.contacts_sidebar)
    SideBar contactSideBar;
    private ContactListAdapter adapter;
    private ContactSeletedAdapter contactSelectedAdapter;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.contact_selected_recyclerview)
    RecyclerView selectedRecyclerView;
    @BindView(R.id.contact_search_image)
    ImageView contactSearchImage;
    @BindView(R.id.contact_editText)
    EditText contactEditText;
    /**
     * Last letter the side bar scrolled to, so touching the same letter again does not scroll
     * back.
     */
    private String mRemCurSelectLetter = "";
    /**
     * Contacts shown in the picked strip; its size is checked against MAX_SIZE before adding.
     */
    private ArrayList<ContactEntity> selectedList = new ArrayList<>();
    /**
     * Upper bound on picked contacts, enforced both on row click and in the ContactSlot
     * subscriber.
     */
    private int MAX_SIZE = 10;

    /**
     * Rows currently displayed: all of datas, or only those matching the search text.
     */
    private ArrayList<ContactEntity> filterDateList = new ArrayList<>();
    /**
     * Contacts picked before the fragment opened, read from the "data" argument; only their index
     * fields are used to re-check rows.
     */
    private ArrayList<ContactEntity> getSelectedList = new ArrayList<>();

    /**
     * Creates the fragment with the contacts selected beforehand.
     *
     * @param list ContactEntity's ArrayList
     * @return ContactListFragment
     */
    public static Fragment newInstance(ArrayList<ContactEntity> list) {
        // The list travels as a Serializable under "data", which onViewCreated reads back.
        ContactListFragment fragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showNewListData(List<ContactEntity> list) {
        // A null or empty result leaves the current lists and adapters untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // A contact whose pinyin starts with "#", or whose first character is outside A to Z
            // after upper-casing, is grouped under "#"; for example a pinyin of "zhang" gives "Z".
            String pinyin = PinyinHelper.getInstance().toPinyin(list.get(i).nick);
            if (pinyin.startsWith("#")) {
                list.get(i).firstLetter = "#";
            } else {
                String firstLetter = (pinyin.substring(0, 1) + "").toUpperCase();
                if (firstLetter.matches("[A-Z]")) {
                    list.get(i).firstLetter = firstLetter;
                } else {
                    list.get(i).firstLetter = "#";
                }
            }
        }
        // Orders by plain string comparison of the first letters, so "#", which has a lower
        // character code than "A", comes first here; Collections.sort is stable, so contacts
        // sharing a letter keep their incoming order.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return this.compareEntities((ContactEntity) o1, (ContactEntity) o2);
            }

            public int compareEntities(ContactEntity entity1, ContactEntity entity2) {
                return entity1.firstLetter.compareTo(entity2.firstLetter);
            }
        });

        // Both lists receive the same entity objects, so a flag set through filterDateList is also
        // seen through datas.
        datas.clear();
        filterDateList.clear();
        selectedList.clear();
        datas.addAll(list);
        filterDateList.addAll(list);
        for (int i = 0; i < filterDateList.size(); i++) {
            // Index is the contact's position in the sorted full list; a contact is re-checked
            // when that position equals the index of a preselected entity, so a preselected entity
            // with index 3 checks whatever contact now sorts into position 3.
            filterDateList.get(i).index = i;
            for (int j = 0; j < getSelectedList.size(); j++) {
                if (i == getSelectedList.get(j).index) {
                    filterDateList.get(i).isCheck = true;
                    datas.get(i).isCheck = true;
                    selectedList.add(filterDateList.get(i));
                    // A ContactWrapper event is posted for each re-checked contact.
                    RxEventBus.getInstance().post(new ContactWrapper(filterDateList.get(i)));
                }
            }
        }

        // The strip is only made visible when something was re-checked; it is not hidden here
        // otherwise.
        if (selectedList.size() > 0) {
            contactSelectedAdapter.setItems(selectedList);
            selectedRecyclerView.setVisibility(View.VISIBLE);
        }

        // StubMarkerTen is posted once per non-empty load, after the selection state is restored
        // and before the rows are shown.
        RxEventBus.getInstance().post(new StubMarkerTen());
        adapter.setItems(filterDateList);

    }

    @Override
    public void showMoreData(List<ContactEntity> list) {
        // Appends below the current rows without sorting or numbering them.
        adapter.addItems(list);
    }

    @Override
    protected ContactListContract.Presenter createPresenter() {
        if (presenter == null) {
            // Created once and reused on later calls.
            presenter = new ContactListPresenter(1);
        }
        return presenter;
    }

    @Override
    protected void onLazyLoadData() {
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        if (adapter == null) {
            adapter = new ContactListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_contacts_list;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The preselection is copied before loadData so that showNewListData can match against it
        // when results arrive; this relies on the "data" argument set by newInstance.
        getSelectedList.clear();
        getSelectedList.addAll((ArrayList<ContactEntity>) getArguments().getSerializable("data"));
        // initView creates the strip adapter that showNewListData and the event subscribers write
        // to.
        initView();
        presenter.loadData();
        // Pull-to-refresh is turned off; reloads come from the error retry or a ScoredLabel event.
        mRefreshLayout.setEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.contact_item_checkbox);
                // position is a row in filterDateList; the entity's index field points to the same
                // contact in datas.
                if (!filterDateList.get(position).isCheck) {//点击未被选条目，CheckBox 选中
                    // The cap is checked twice, once as the count of checked entities in datas and
                    // once as the size of the picked strip; either reaching MAX_SIZE shows the
                    // limit toast and leaves the row unchecked.
                    if (isSelectedMaxNum(datas)) {
                        ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.contact_selected_max_size));
                    } else if (selectedList.size() >= MAX_SIZE) {//选中条目达到上限，不可继续选中条目
                        ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.contact_selected_max_size));
                    } else {
                        int index;
                        // The else branch is reached only when filterDateList is empty, in which
                        // case position is used directly as a datas index.
                        if (filterDateList.size() > 0) {
                            filterDateList.get(position).isCheck = true;
                            index = filterDateList.get(position).index;//在全部的CheckBox position
                            datas.get(index).isCheck = true;
                        } else {
                            datas.get(position).isCheck = true;
                            index = position;
                        }
                        // The ContactSlot subscriber adds this contact to the strip, since 1
                        // selects the add branch and 2 the remove branch; the checkbox image is
                        // updated here directly rather than through the adapter.
                        RxEventBus.getInstance().post(new ContactSlot(datas.get(index), 1));
                        imageView.setSelected(datas.get(index).isCheck);
                    }

                } else {//点击已被选条目，CheckBox 取消选中
                    int index;
                    if (filterDateList.size() > 0) {
                        filterDateList.get(position).isCheck = false;
                        index = filterDateList.get(position).index;
                        datas.get(index).isCheck = false;
                    } else {
                        datas.get(position).isCheck = false;
                        index = position;
                    }
                    // Posting 2 makes the subscriber drop the contact from the strip and hide the
                    // strip once it is empty.
                    RxEventBus.getInstance().post(new ContactSlot(datas.get(index), 2));
                    imageView.setSelected(datas.get(index).isCheck);
                }
            }
        });
        contactSideBar.setOnStrSelectCallBack(new ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // With no contacts loaded there is nothing to jump to.
                if (datas == null || datas.size() == 0) {
                    return;
                }
                // The position is the first entry in the displayed list with that letter.
                int selectPostion = getContactPosition(selectStr);
                if (selectPostion == -1) {//没有找到，不处理
                    return;
                }
                // Scrolls the letter's first row to the top with no offset; a repeat of the last
                // letter is ignored.
                if (!mRemCurSelectLetter.equals(selectStr)) {
                    linearLayoutManager.scrollToPositionWithOffset(selectPostion, 0);
                    mRemCurSelectLetter = selectStr;
                }
            }
        });

        contactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change, re-sorting and resetting the adapter each
                // time.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void initView() {
        // Clears the picked list so the strip starts empty; showNewListData refills it from the
        // preselection.
        selectedList.clear();
        contactSelectedAdapter = new ContactSeletedAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // A horizontal layout shows the picked contacts as a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerView.setLayoutManager(manager);
        contactSelectedAdapter.setItems(selectedList);
        selectedRecyclerView.setAdapter(contactSelectedAdapter);
        contactSelectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                // Removes the contact from the strip, then the ContactSelection event makes the
                // subscriber untick its row in the main list.
                selectedList.remove((ContactEntity) itemData);
                contactSelectedAdapter.remove((ContactEntity) itemData);
                RxEventBus.getInstance().post(new ContactSelection((ContactEntity) itemData));
                if (selectedList.size() == 0) {//选中list 为空，container隐藏
                    selectedRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取 联系人首字母的位置
     */
    private int getContactPosition(String first) {
        // Returns the first displayed row whose firstLetter equals the given string, or -1 if the
        // list is empty or no row matches; for rows ordered A, A, B, looking up "B" gives 2.
        if (filterDateList == null || filterDateList.isEmpty()) {
            return -1;
        }
        for (int i = 0, size = filterDateList.size(); i < size; i++) {
            if (filterDateList.get(i).firstLetter.equals(first)) {
                return i;
            }
        }

        return -1;
    }


    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Kept in a field so the side bar callback can scroll it.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Each subscription is tied to the lifecycle subject and ends at the DESTROY event.
        RxEventBus
                .getInstance()
                .observe(ContactSlot.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleContactSlot((ContactSlot) o);
                    }

                    public void handleContactSlot(ContactSlot event) {
                        if (event.position == 1) {//添加联系人
                            // Reaching MAX_SIZE shows the limit toast instead of adding the
                            // contact to the strip.
                            if (selectedList.size() >= MAX_SIZE) {
                                ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.contact_selected_max_size));
                            } else {
                                selectedRecyclerView.setVisibility(View.VISIBLE);
                                selectedList.add(event.contact);
                                contactSelectedAdapter.addItem(event.contact);
                            }
                        } else if (event.position == 2) {
                            // Removes the contact from the adapter and the list, hiding the strip
                            // once it is empty.
                            contactSelectedAdapter.remove(event.contact);
                            selectedList.remove(event.contact);
                            if (selectedList.size() == 0) {
                                selectedRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        //从添加列表移除联系人
        RxEventBus
                .getInstance()
                .observe(ContactSelection.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object o) {
                        handleContactSelection((ContactSelection) o);
                    }

                    public void handleContactSelection(ContactSelection event) {

                        // The contact's index field locates its row in datas; the whole adapter is
                        // refreshed, which also covers a filtered view where the displayed
                        // position differs from index.
                        if (event.contact != null) {//获取CheckBox 点击实际位置
                            int index = event.contact.index;
                            datas.get(index).isCheck = false;
                            adapter.notifyDataSetChanged();
                        }

                    }
                });


        RxEventBus.getInstance().observe(ScoredLabel.class).compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleScoredLabel((ScoredLabel) event);
            }

            public void handleScoredLabel(ScoredLabel event) {
                // Only a score of 10 reloads the contacts; other scores are ignored.
                switch (event.score) {
                    case 10://重新加载联系人
                        if (presenter != null) {
                            presenter.loadData();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 过滤数据
     */
    private void filterData(String filterStr) {

        // An empty search string restores all of datas and clears every contact's contains marker.
        filterDateList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            for (ContactEntity contact : datas)
                contact.contains = "";
            filterDateList.addAll(datas);
        } else {
            filterDateList.clear();
            for (ContactEntity pojo : datas) {
                String name = pojo.nick;
                pojo.contains = "";
                // Matching is a case-sensitive substring test on the nickname, and a match stores
                // the query in contains; for example "ra" matches "Dragon".
                if (name.indexOf(filterStr) != -1) {
                    pojo.contains = filterStr;
                    filterDateList.add(pojo);
                }
            }

        }
        // 根据a-z进行排序，"#" 排在最后
        Collections.sort(filterDateList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return this.compareEntities((ContactEntity) o1, (ContactEntity) o2);
            }

            public int compareEntities(ContactEntity entity1, ContactEntity entity2) {
                // Equal letters compare as 0, "#" sorts after any letter, and other letters sort
                // alphabetically; for example "#" against "C" gives 1, so "#" goes last, and the
                // stable sort keeps datas order within a letter.
                return entity1.firstLetter.equals(entity2.firstLetter) ? 0 : entity1.firstLetter.equals("#") ? 1 : entity2.firstLetter.equals("#") ? -1 : entity1.firstLetter.compareTo(entity2.firstLetter);
            }
        });


        // 没有搜索到数据
        if (filterDateList.size() == 0) {
            // With no matches the list and side bar are hidden, and the message is filled with the
            // query through String.format.
            mRefreshLayout.setVisibility(View.GONE);
            contactSideBar.setVisibility(View.GONE);
            noResultTextView.setVisibility(View.VISIBLE);
            String searchHit = String.format(ResourceUtil.getString(R.string.contact_search_no_result), filterStr);
            noResultTextView.setText(searchHit);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            contactSideBar.setVisibility(View.VISIBLE);
            noResultTextView.setVisibility(View.GONE);
        }
        // Row positions now refer to this filtered list, which the click listener and
        // getContactPosition read.
        adapter.setItems(filterDateList);

    }

    /**
     * Counts the checked entities in the given list and reports whether the count has reached
     * MAX_SIZE; with 10 checked it returns true, with 9 it returns false.
     */
    public boolean isSelectedMaxNum(List<ContactEntity> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                count++;
            }
        }
        return count >= MAX_SIZE;
    }

    @Override
    public void loadCompleted() {
        super.loadCompleted();
        // The search bar and side bar are only shown after a load completes.
        contactSearchLlayout.setVisibility(View.VISIBLE);
        contactSideBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onReloadWhenError() {
        // A logged-out user is sent to the login flow instead of reloading; the base handling runs
        // afterwards in both cases.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
        } else {
            if (presenter != null) {
                presenter.loadData();
            }
        }
        super.onReloadWhenError();
    }

}
