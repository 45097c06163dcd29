/*
 * Draws one received-praise row: the avatar loaded from the sender's uid, the nickname, a relative
 * publish time, the title, the content and a sex icon. Binding runs through bindItems into
 * bindItemData, which also wires three actions. A long press posts a DeleteCommentEvent that
 * ReceivedPraiseFragment turns into a confirm dialog. An avatar tap opens the sender's home page,
 * and a row tap opens the dynamic's detail. Both taps cast the stored context to Activity, so the
 * delegate must be built with an Activity.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.praise;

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
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;
import com.sj4399.gamehelper.wzry.event.DeleteCommentEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class ReceivedPraiseDelegate extends ListAdapterDelegate<PraiseEntity, PraiseEntity, SwordViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    public ReceivedPraiseDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull PraiseEntity praiseEntity, @NonNull List<PraiseEntity> dataSource, int position) {
        // Accepts every item, since this is the adapter's only delegate.
        return true;
    }

    @Override
    public void bindItems(@NonNull List<PraiseEntity> dataSource, int position, @NonNull RecyclerView.ViewHolder holder) {
        PraiseEntity praiseEntity = dataSource.get(position);
        bindItemData(praiseEntity, (SwordViewHolder) holder, position);
    }

    protected void bindItemData(@NonNull final PraiseEntity praiseEntity, @NonNull SwordViewHolder holder, final int position) {
        SimpleDraweeView userIcon = (SimpleDraweeView) holder.findView(R.id.sdv_praise_user_icon);
        // The avatar URL is derived from the sender's uid, not taken from a field of the entity.
        FrescoHelper.loadImage(userIcon, AppUtils.buildImageUrl(praiseEntity.uid));
        holder.setText(R.id.text_praise_user_name, praiseEntity.nick);
        // The date is turned into a string because the formatter takes text.
        holder.setText(R.id.text_praise_publish, TextFormatUtils.formatRelativeTime(String.valueOf(praiseEntity.date)));
        holder.setText(R.id.text_praise_dynamic_type, praiseEntity.title);
        holder.setText(R.id.text_praise_dynamic_content, praiseEntity.content);

        ImageView sexFlag = (ImageView) holder.findView(R.id.image_praise_user_sex);
        // The value 0 hides the icon, 1 shows the male icon and 2 shows the female icon; any other
        // value leaves the icon exactly as the previous binding of this recycled view left it.
        if (praiseEntity.sex == 0) {
            sexFlag.setVisibility(View.GONE);
        } else if (praiseEntity.sex == 1) {
            sexFlag.setVisibility(View.VISIBLE);
            sexFlag.setImageResource(R.drawable.icon_man);
        } else if (praiseEntity.sex == 2) {
            sexFlag.setVisibility(View.VISIBLE);
            sexFlag.setImageResource(R.drawable.icon_woman);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The id is parsed as an int, so a non-numeric id throws NumberFormatException
                // here. The type is fixed at 1, and the position is the one captured at bind time.
                RxEventBus.getInstance().post(new DeleteCommentEvent(Integer.parseInt(praiseEntity.id), 1, position));
                return true;
            }
        });
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid",praiseEntity.uid);
                // The home page reads the sender under the key "uid".
                AppRouter.launchActivity((Activity) context, PersonalHomePageActivity.class,bundle);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is passed as false.
                AppRouter.openDynamicDetail((Activity) context, praiseEntity.dynamicId, false);
            }
        });
    }

    /**
     * Left empty because all binding happens in bindItems, which this delegate overrides.
     */
    @Override
    protected void onBindItem(@NonNull final PraiseEntity praiseEntity, @NonNull SwordViewHolder holder) {
    }

    @NonNull
    @Override
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflates without attaching to the parent, so the RecyclerView can add the view itself.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_received_praise, parent, false));
    }
}
