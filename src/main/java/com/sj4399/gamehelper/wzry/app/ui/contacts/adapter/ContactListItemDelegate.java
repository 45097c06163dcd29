/*
 * Draws the contact rows for ContactListAdapter. onBindItem does nothing. Binding happens in
 * bindContactView after super.bindItems, because a row's letter header and divider depend on its
 * neighbours in the full list. Each bind sets the checkbox, letter header, divider, avatar and
 * name, and highlights a search match in the name.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class ContactListItemDelegate extends ListAdapterDelegate<ContactEntity, ContactEntity, SwordViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public ContactListItemDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull ContactEntity contactEntity, List<ContactEntity> list, int i) {
        // Returns true for every non-null item, since the parameter is already a ContactEntity.
        return contactEntity instanceof ContactEntity;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_contact, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull ContactEntity contactEntity, @NonNull SwordViewHolder holder) {

    }

    @Override
    public void bindItems(@NonNull List<ContactEntity> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        super.bindItems(items, position, holder);
        bindContactView(items, (SwordViewHolder) holder, position);
    }

    protected void bindContactView(@NonNull List<ContactEntity> items, @NonNull SwordViewHolder holder, int position) {
        TextView firstLetterTextView = (TextView) holder.findView(R.id.contact_item_firstletter);
        LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.contact_list_item);
        View driverView = holder.findView(R.id.contact_list_driver);
        TextView userNameTextView = (TextView) holder.findView(R.id.contact_item_username);
        ImageView checkboxImageView = (ImageView) holder.findView(R.id.contact_item_checkbox);
        // Set on every bind, because recycled rows keep their old state.
        checkboxImageView.setSelected(items.get(position).isCheck);
        //设置第一个字母内容，滑动索引重复的字母显示统一处理


        if (position > 0 && items.get(position).firstLetter.equals(items.get(position - 1).firstLetter)) {
            firstLetterTextView.setVisibility(View.GONE);
        } else {
            holder.itemView.setTag(position);
            firstLetterTextView.setVisibility(View.VISIBLE);
            firstLetterTextView.setText(items.get(position).firstLetter);
        }
        //设置最后一个不显示分割线
        if (position + 1 < items.size() && !items.get(position).firstLetter.equals(items.get(position + 1).firstLetter)) {
            driverView.setVisibility(View.GONE);
        } else {
            driverView.setVisibility(View.VISIBLE);
        }

        if (items.get(position).identity == 0) {

        } else if (items.get(position).identity == 1) {

        }
        holder.loadImage(R.id.sdv_mine_user_icon, AppUtils.buildImageUrl(items.get(position).uid));
        // A non-empty contains marks a search hit, and that substring of nick gets the highlight
        // colour. For nick "abcde" with contains "cd", nickIndex is 2 and the span runs from 2 to
        // 4. firstLetter, contains and nick must not be null, because equals and indexOf are
        // called on them.
        if (!items.get(position).contains.equals("")) {
            // 如果是通过搜索查询
            int index = items.get(position).contains.length();
            int nickIndex = items.get(position).nick.indexOf(items.get(position).contains);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(items.get(position).nick);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_gift_status_coming)), nickIndex, index + nickIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            userNameTextView.setText(spannableString);
        } else {
            userNameTextView.setText(items.get(position).nick);
        }
    }

}
