/*
 * Callback pair receiving a tab position on selection and on reselection.
 */
package com.sj4399.android.sword.widget.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);

}
