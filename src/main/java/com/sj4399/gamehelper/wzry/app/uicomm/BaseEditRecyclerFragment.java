/*
 * Base for a list fragment with an edit mode, in which rows can be picked one by one or all at
 * once and then deleted after a confirm dialog. Two records of the selection are kept in step: the
 * adapter holds a flag per position, and mSelectedData holds the picked items themselves.
 * mOriginData is the full item list that select-all copies from and that deletion shrinks. A
 * subclass supplies the adapter, the delete action and the normal-mode click. onDeleteSuccess then
 * reconciles the lists, the bottom bar and paging.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.mvp.BaseRefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class BaseEditRecyclerFragment<T, P extends RefreshPresenter>
        extends BaseRefreshRecyclerFragment<P> {

    public static final String TAG = "BaseEditRecyclerFragment";
    @BindView(R.id.view_bottom_edit_delete)
    protected View mBottomEditView;
    @BindView(R.id.btn_edit_bottom_delete)
    protected Button mDeleteBtn;
    @BindView(R.id.btn_edit_bottom_selected_all)
    public Button mSelectedAllBtn;

    /**
     * Must be assigned before onViewCreated runs; if it is still null there, no item click
     * listener is ever attached.
     */
    protected BaseMultiChoiceRecyclerAdapter adapter;
    /**
     * Kept alongside the adapter's items. Select-all copies it and onDeleteSuccess removes from
     * it, so it must hold the same rows the adapter shows.
     */
    protected List<T> mOriginData = new ArrayList<>();
    protected List<T> mSelectedData = new ArrayList<>();
    /**
     * Drives only the select-all button text. It is reset whenever the bottom bar is shown or
     * hidden and after a delete.
     */
    protected boolean isSelectedAll = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swipe-to-refresh is turned off. Reloads happen only through onRefresh calls, such as the
        // one in onDeleteSuccess.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener<T>() {
                @Override
                public void onItemClick(View view, T data, int position) {
                    // The adapter's mode decides the route: in multi-choice mode a tap toggles
                    // selection, otherwise it goes to the subclass.
                    if (adapter.isMultiChoiceMode()) {
                        onMultiChoiceItemClick(data, position);
                    } else {
                        onNormalItemClick(data);
                    }
                }
            });
        }

        // Dereferences mDeleteBtn and mSelectedAllBtn, so both views must already be bound when
        // this runs.
        ensureBottomClicks();
    }

    /**
     * 多选模式下的条目点击
     *
     * @param data     条目数据
     * @param position 条目位置
     */
    protected void onMultiChoiceItemClick(T data, int position) {
        // Flips the position flag and the list membership together. They stay in step only if both
        // agreed before the tap.
        adapter.setItemSelected(position);
        if (!mSelectedData.contains(data)) {
            mSelectedData.add(data);
        } else {
            mSelectedData.remove(data);
        }
        //全选判断
        if (mSelectedData.size() == adapter.getItemCount()) {
            // Example: with 3 rows, picking the third makes the size 3, which equals getItemCount,
            // so the button then reads 全不选.
            isSelectedAll = true;
        } else {
            isSelectedAll = false;
        }
        notifySelectAllBtnStatus();
        boolean enableDelete = !mSelectedData.isEmpty();
        notifyDeleteBtnStatus(enableDelete);
    }

    private void ensureBottomClicks() {
        RxViewUtil.throttleClicks(mDeleteBtn, new Action1() {
            @Override
            public void call(Object o) {
                onDeleteButtonClick(mDeleteBtn);
            }
        });

        mSelectedAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the text update and onSelectedAllClick both see
                // the new state.
                isSelectedAll =!isSelectedAll;
                notifySelectAllBtnStatus();
                onSelectedAllClick(isSelectedAll);
            }
        });
    }

    protected void notifySelectAllBtnStatus(){
        if(isSelectedAll) {
            mSelectedAllBtn.setText("全不选");
        }else{
            mSelectedAllBtn.setText("全选");
        }
    }

    protected void notifyDeleteBtnStatus(boolean enableDelete){
        if (enableDelete) {
            mDeleteBtn.setBackgroundResource(R.drawable.btn_orange_corner6_selector);
        } else {
            mDeleteBtn.setBackgroundResource(R.drawable.btn_edit_delete_gray_selector);
        }
    }

    protected void onSelectedAllClick(boolean enableSelect) {
        // The selection list is rebuilt from mOriginData rather than from the adapter, so both
        // must hold the same rows for the counts to match.
        adapter.selectedAll(enableSelect);
        // Cleared first so that selecting all does not add duplicates of rows already picked.
        mSelectedData.clear();
        if(enableSelect){
            mSelectedData.addAll(mOriginData);
        }else{
            mSelectedData.clear();
        }

        boolean enableDelete = !mSelectedData.isEmpty();
        notifyDeleteBtnStatus(enableDelete);
    }

    protected void onDeleteButtonClick(View view) {
        // With nothing picked, a toast is shown and no dialog opens.
        if (mSelectedData.isEmpty()) {
            ToastUtils.show(getContext(), ResourceUtil.getString(R.string.msg_pls_choose_to_delete));
            return;
        }

        DialogFactory.showCommonConfirm(getChildFragmentManager(),
                ResourceUtil.getString(R.string.confirm_delete_selector),
                new ConfirmDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClick(DialogInterface dialog, int which) {
                        // 1 表示确认按钮
                        if (which == 1) {
                            doDeleteData();
                            dialog.dismiss();
                        }
                    }
                });
    }

    protected abstract void doDeleteData();

    protected abstract void onNormalItemClick(T data);

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_fragment_common_recycler_edit_list;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }


    /**
     * Showing or hiding the bar resets the select-all text and grays the delete button. It leaves
     * mSelectedData and the adapter flags as they are.
     */
    protected void setEditBottomShow(boolean show) {
        if (mBottomEditView != null) {
            mBottomEditView.setVisibility(show ? View.VISIBLE : View.GONE);
            isSelectedAll = false;
            notifySelectAllBtnStatus();
            notifyDeleteBtnStatus(false);
        }
    }

    protected void onDeleteSuccess() {
        // removeAll matches by equals, so every row equal to a selected one is dropped. The
        // adapter flags are cleared before the list is pushed back.
        mOriginData.removeAll(mSelectedData);
        mSelectedData.clear();
        adapter.clearChoiceState();
        adapter.setItems(mOriginData);
        notifyDeleteBtnStatus(!mSelectedData.isEmpty());
        isSelectedAll = false;
        notifySelectAllBtnStatus();
        // Example: if every loaded row was deleted and more pages exist, onRefresh reloads the
        // list. With no more pages, the edit menu and bottom bar are hidden and the empty view is
        // shown. Rows that remain trigger a reload only when hasNextPage is set.
        if (mOriginData.isEmpty()) {
            if (hasNextPage) {
                onRefresh();
            } else {
                postShowEditMenu(false);
                setEditBottomShow(false);
                showEmpty(ResourceUtil.getString(R.string.no_simualte_data), null);
            }
        } else {
            if (hasNextPage) {
                onRefresh();
            }
        }
    }

    /**
     * 当有删除动作后，如果没有记录，将toolbar上的编辑按钮删除掉
     *
     * @param isVisible 是否可见
     */
    protected abstract void postShowEditMenu(boolean isVisible);
}
