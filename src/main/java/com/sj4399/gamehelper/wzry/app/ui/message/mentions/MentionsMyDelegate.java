/*
 * Draws one mention row and wires its gestures. The adapter passes each item to bindItems, which
 * casts the holder and fills avatar, name, relative time, title, content and sex icon from the
 * entity. A tap on the avatar opens the poster's personal page, a tap on the row opens the
 * dynamic's detail, and a long press posts a DeleteCommentEvent that MentionsMyFragment turns into
 * a confirm dialog. The stored context is cast to Activity for navigation, so the delegate must be
 * built with an Activity, as the fragment does with getActivity().
 */
package com.sj4399.gamehelper.wzry.app.ui.message.mentions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class MentionsMyDelegate extends ListAdapterDelegate<MentionsEntity, MentionsEntity, SwordViewHolder>{

    private Context context;
    private LayoutInflater inflater;

    public MentionsMyDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This is the only delegate in MentionsMyAdapter, so it claims every item regardless of
     * contents or position.
     */
    @Override
    protected boolean isForItem(@NonNull MentionsEntity item, List<MentionsEntity> items, int position) {
        return true;
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.wzry_listitem_received_praise, parent, false);
        return new SwordViewHolder(itemView);
    }

    @Override
    public void bindItems(@NonNull List<MentionsEntity> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        MentionsEntity item = items.get(position);
        bindItem(item, (SwordViewHolder) holder, position);
    }

    /**
     * Called for each row on every bind, so all listeners are replaced each time and capture this
     * bind's entity and position.
     */
    protected void bindItem(@NonNull final MentionsEntity entity, @NonNull SwordViewHolder holder, final int position) {

        SimpleDraweeView iconView = (SimpleDraweeView) holder.findView(R.id.sdv_praise_user_icon);
        FrescoHelper.loadImage(iconView, AppUtils.buildImageUrl(entity.uid));
        holder.setText(R.id.text_praise_user_name, entity.nick);
        // The numeric date is turned into a string before formatting, so the formatter receives
        // its decimal digits.
        holder.setText(R.id.text_praise_publish, TextFormatUtils.formatRelativeTime(String.valueOf(entity.date)));
        holder.setText(R.id.text_praise_dynamic_type, entity.title);
        holder.setText(R.id.text_praise_dynamic_content, entity.content);
        ImageView sexIcon = (ImageView) holder.findView(R.id.image_praise_user_sex);
        // 0 hides the icon, 1 and 2 show the male and female icons; any other value leaves the
        // icon as it already is.
        if (entity.sex == 0) {
            sexIcon.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.drawable.icon_woman);
        }
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // The personal page reads the user id from the "uid" key of this bundle.
                params.putString("uid", entity.uid);
                AppRouter.launchActivity((Activity) context, PersonalHomePageActivity.class, params);
            }
        });

        // Returning true consumes the long press, so the row's normal click does not also fire and
        // open the detail page.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The id string must parse as an int, or parseInt throws NumberFormatException
                // inside the listener; type 4 and the bind-time position travel with the event to
                // the fragment's delete handler.
                RxEventBus.getInstance().post(new DeleteCommentEvent(Integer.parseInt(entity.id), 4, position));
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument goes to the detail opener together with the dynamic's id.
                AppRouter.openDynamicDetail((Activity) context, entity.dynamicId, false);
            }
        });
    }

    protected void onBindItem(@NonNull MentionsEntity entity, @NonNull SwordViewHolder holder) {

    }
}
