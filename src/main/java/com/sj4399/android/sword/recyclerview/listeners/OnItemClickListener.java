/*
 * Callback for a click on a list item, receiving the view, its data and its position.
 */
package com.sj4399.android.sword.recyclerview.listeners;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, T data, int position);
}
