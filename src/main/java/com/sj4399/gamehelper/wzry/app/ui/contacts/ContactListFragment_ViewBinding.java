/*
 * Connects a ContactListFragment's view fields to the views in its layout. The constructor looks
 * up each required view by id and stores it in the matching field, and unbind clears those fields
 * again. The two must run in that order, and unbind may run only once per binding.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.contacts.contactsletter.SideBar;

 public class ContactListFragment_ViewBinding<T extends ContactListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // naming the field in its message.
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.contact_search_no_result_text, "field 'noResultTextView'", TextView.class);
    target.contactSearchLlayout = Utils.findRequiredViewAsType(source, R.id.contact_search_llayout, "field 'contactSearchLlayout'", LinearLayout.class);
    target.contactSideBar = Utils.findRequiredViewAsType(source, R.id.contacts_sidebar, "field 'contactSideBar'", SideBar.class);
    target.selectedRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_selected_recyclerview, "field 'selectedRecyclerView'", RecyclerView.class);
    target.contactSearchImage = Utils.findRequiredViewAsType(source, R.id.contact_search_image, "field 'contactSearchImage'", ImageView.class);
    target.contactEditText = Utils.findRequiredViewAsType(source, R.id.contact_editText, "field 'contactEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noResultTextView = null;
    target.contactSearchLlayout = null;
    target.contactSideBar = null;
    target.selectedRecyclerView = null;
    target.contactSearchImage = null;
    target.contactEditText = null;

    // Dropping the target reference marks the binding as cleared.
    this.target = null;
  }
}
