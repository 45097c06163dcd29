/*
 * Extends the base recycler adapter with an editor-mode switch and per-position selection flags
 * held in a SparseBooleanArray. Subclasses read isSelected when binding rows. Flags are keyed by
 * position, so they do not follow items when the list changes. clearChoiceState does not refresh
 * the list, so callers refresh it themselves.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

public abstract class BaseMultiChoiceRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends BaseRecyclerAdapter<T, VH>
{
    protected boolean isEditorMode = false;
    /**
     * Positions never stored read as false.
     */
    protected SparseBooleanArray selectedItems = new SparseBooleanArray();

    public BaseMultiChoiceRecyclerAdapter(Context context, List<T> initData)
    {
        super(context, initData);
    }

    /**
     * 启用多选
     * @param editorMode 是否进入编辑模式
     */
    public void setEnableMultiChoice(boolean editorMode) {
        isEditorMode = editorMode;
        if (!isEditorMode) {
            // Leaving editor mode drops every flag before the full refresh.
            clearChoiceState();
        }
        notifyDataSetChanged();
    }

    public void selectedAll(boolean enableSelect) {
        // Stores a flag for positions 0 to count-1. Passing false writes explicit false entries
        // instead of removing keys.
        int size = getItemCount();
        for(int i=0;i<size;i++) {
            selectedItems.put(i, enableSelect);
        }
        notifyDataSetChanged();
    }

    /**
     * 指定位置是否被选中
     * @param position 位置
     * @return 是否被选择
     */
    protected boolean isSelected(int position)
    {
        return selectedItems.get(position);
    }

    /**
     * 是否为多选模式
     */
    public boolean isMultiChoiceMode()
    {
        return isEditorMode;
    }

    public void clearChoiceState(){
        selectedItems.clear();
    }

    public void setItemSelected(int position)
    {
        // Toggles the flag: a position with no entry reads false and becomes true.
        boolean isSelected = !selectedItems.get(position);
        selectedItems.put(position, isSelected);
        notifyItemChanged(position);
    }

}
