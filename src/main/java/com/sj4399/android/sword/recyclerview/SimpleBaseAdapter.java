/*
 * Base ListView adapter that keeps its own list and inflates every row from one layout resource.
 * getView creates a ViewHolder once per new row view and keeps it in the view's tag. Subclasses
 * fill rows in getItemView through that holder, and each mutator changes the list and then calls
 * notifyDataSetChanged.
 */
package com.sj4399.android.sword.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj4399.android.sword.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected List<T> data;
    protected LayoutInflater mInflater;
    protected Context mContext;

    public SimpleBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        data = new ArrayList<>();
    }

    public SimpleBaseAdapter(Context context, List<T> datas) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The list is copied, so later changes to the caller's list and to the adapter's list stay
        // separate; null becomes an empty list.
        data = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);

    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // throws from List.get.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(getItemResource(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row with some other tag would fail this cast.
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, parent, holder);
    }

    /**
     * 实现子布局
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    /**
     * 获取子资源
     */
    public abstract int getItemResource();


    /**
     * 在结尾添加数据
     */
    public void addAll(List<T> result) {
        data.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * 在结尾添加数据
     */
    public void add(T result) {
        data.add(result);
        notifyDataSetChanged();
    }

    /**
     * 从集合移除items
     */
    public void remove(T result) {
        data.remove(result);
        notifyDataSetChanged();
    }

    /**
     * 清空集合
     */
    public void reset() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据索引移除items
     */
    public void remove(int position) {
        // When T is Integer, remove(5) picks this index overload rather than remove(T), by Java
        // overload rules.
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     */
    public void replaceAll(List<T> result) {
        data.clear();
        if (result != null) {
            data.addAll(result);
        }
        notifyDataSetChanged();
    }


    /**
     * 作用:子项适配器中复用view时候，利用集合缓存view
     *
     */
    public class ViewHolder {
        private SparseArray<View> views;
        private View itemView;

        public ViewHolder(View itemView) {
            views = new SparseArray<>();
            this.itemView = itemView;
        }

        /**
         * 根据widget_id寻找item布局下的相应view
         */
        public <T extends View> T findView(int viewId) {
            // Each id is searched once per row. A missing id is stored as null, which reads back
            // as absent, so it is searched again on the next call.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unchecked cast: a view of another type fails only where the result is assigned.
            return (T) view;
        }

        /**
         * 根据widget_id查找相对应的TextView
         */
        public TextView setText(int viewId, String text) {
            // Empty text is replaced by an empty string before display; the TextView is returned
            // so the caller can change it further.
            String newText = StringUtils.isEmpty(text) ? "" : text;
            TextView tv = findView(viewId);
            tv.setText(newText);
            return tv;
        }
    }
}
