/*
 * Renders each MyFollowEntity row of an energy list by filling in the user's nick, a relative
 * date, the content text and a follow button, and turns taps into navigation or bus events. The
 * adapter framework picks this delegate with isForItem, builds rows with onCreateViewHolder, and
 * binds through onBindViewHolder, which hands the whole list and the position to bindItems and
 * then bindEntityView. onBindItem leads only to the empty bindEntity, so all row filling happens
 * on the positional path. Follow taps make no network call here; they post a FollowActionEvent
 * with the uid and row position for a subscriber to act on.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.DateUtils;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class EnergyItemDelegate extends ListAdapterDelegate {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The stored context is later cast to Activity when opening a homepage, so the delegate must
     * be built with an Activity context.
     */
    public EnergyItemDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull Object item, List dataSource, int position) {
        return matchesEntity((MyFollowEntity) item, dataSource, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        bindEntity((MyFollowEntity) item, (SwordViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Here the item argument is the whole data list, and bindItems uses position to pick the
        // entity out of it.
        bindItems((List) item, position, viewHolder);
    }

    protected boolean matchesEntity(@NonNull MyFollowEntity item, List<MyFollowEntity> dataSource, int position) {
        return item instanceof MyFollowEntity;
    }

    public @NonNull
    SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_energy_layout, parent, false));
    }

    protected void bindEntity(@NonNull MyFollowEntity item, @NonNull SwordViewHolder holder) {
    }

    @Override
    public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindEntityView((MyFollowEntity) items.get(position), (SwordViewHolder) viewHolder, position);
    }

    protected void bindEntityView(@NonNull final MyFollowEntity entity, @NonNull SwordViewHolder holder, final int position) {
        TextView textName = (TextView) holder.findView(R.id.text_user_name);
        textName.setText(entity.nick);

        // Taps are throttled so a quick double tap opens the homepage once, and entries without a
        // uid ignore the tap.
        RxViewUtil.throttleClicks(textName, new Action1() {
            @Override
            public void call(Object o) {
                if (entity.uid != null) {
                    AppRouter.openPersonalHomePage((Activity) context, entity.uid);
                }
            }
        });
        holder.setText(R.id.text_date, DateUtils.formatRelativeTime(entity.date));
        holder.setText(R.id.text_energy_content, entity.content);

        final FollowView followView = (FollowView) holder.findView(R.id.follow_button);
        followView.setFollowContent(entity.follow);

        // The follow button is hidden on the viewer's own entries; INVISIBLE rather than GONE
        // keeps the row layout the same width.
        boolean isCurUser = UserManager.getInstance().isCurrentUser(entity.uid);
        if (isCurUser) {
            followView.setVisibility(View.INVISIBLE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }

        followView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onViewClick() {
                // The tracked label is the button's current text, read before any follow state
                // changes.
                AnalyticsManager.getInstance().trackHomePageEnergyModule(context, followView.getFollowTextContent());
                // 2 cancels an existing follow, 1 follows
                if (entity.follow) {
                    RxEventBus.getInstance().post(new FollowActionEvent(2, entity.uid, position));
                } else {
                    RxEventBus.getInstance().post(new FollowActionEvent(1, entity.uid, position));
                }
            }
        });
    }
}
