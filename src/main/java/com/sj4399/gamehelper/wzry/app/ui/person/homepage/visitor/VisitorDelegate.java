/*
 * Draws one visitor row and turns taps on it into actions. Every item is accepted, and the
 * list-based bind path goes through bindItems to bindVisitor, which fills the avatar, nick, level,
 * relative visit time, sex icon, official tag and follow button from the entity. A tap on the
 * follow button does not change follow state here: it posts a FollowActionEvent with the visitor's
 * uid and row position on RxEventBus for a listener to act on. A tap on the avatar opens
 * PersonalHomePageActivity for that uid.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.follow.FollowView;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.FollowActionEvent;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.AppUtils;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class VisitorDelegate extends ListAdapterDelegate<VisitorEntity, VisitorEntity, RecyclerView.ViewHolder> {

    /**
     * Used for analytics and cast to Activity when opening a profile, so the delegate must be
     * built with an Activity context.
     */
    private Context context;
    private LayoutInflater inflater;

    public VisitorDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createVisitorHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Unchecked cast: the adapter is expected to pass the List of VisitorEntity it holds.
        bindItems((List<VisitorEntity>) items, position, holder);
    }

    @Override
    public void bindItems(@NonNull List<VisitorEntity> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        VisitorEntity entities = items.get(position);
        bindVisitor(entities, (SwordViewHolder) holder, position);
    }

    @Override
    protected boolean isForItem(@NonNull VisitorEntity item, List<VisitorEntity> items, int position) {
        return matchesEntity(item, items, position);
    }

    @Override
    protected void onBindItem(@NonNull VisitorEntity item, @NonNull RecyclerView.ViewHolder holder) {
        bindVisitorEntity(item, (SwordViewHolder) holder);
    }

    /**
     * Returns true for every item, so this delegate claims all rows of the list.
     */
    protected boolean matchesEntity(@NonNull VisitorEntity item, List<VisitorEntity> items, int position) {
        return true;
    }

    @NonNull
    public SwordViewHolder createVisitorHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_visitor_detail, parent, false));
    }

    /**
     * The body is empty, so rows bound through onBindItem get no content. Only the bindItems path
     * draws a row.
     */
    protected void bindVisitorEntity(@NonNull VisitorEntity item, @NonNull SwordViewHolder holder) {

    }

    protected void bindVisitor(@NonNull final VisitorEntity entity, @NonNull SwordViewHolder holder, final int position) {
        SimpleDraweeView face = holder.findView(R.id.sdv_visitor_user_icon);
        FrescoHelper.loadImage(face, AppUtils.buildImageUrl(entity.uid));

        holder.setText(R.id.text_visitor_user_name, entity.nick);

        TextView textUserLevel = holder.findView(R.id.text_user_level);
        // Row views are reused, so the empty branch clears the text. Otherwise a recycled row
        // would keep the level of the visitor it showed before.
        if (!TextUtils.isEmpty(entity.levelShow)) {
            textUserLevel.setText(entity.levelShow);
        } else {
            textUserLevel.setText("");
        }


        FollowView mFollowView = holder.findView(R.id.fllowview_visitor_attention);
        if (UserManager.getInstance().isCurrentUser(entity.uid)) { //自己关注自己，不显示
            mFollowView.setVisibility(View.GONE);
        } else {
            // Set back to visible here because a reused row may have been hidden for the current
            // user.
            mFollowView.setVisibility(View.VISIBLE);
        }
        // follow true means the current user already follows this visitor. The click handler below
        // reads the same flag.
        mFollowView.setFollowContent(entity.follow);

        // date is converted to its decimal string before relative formatting.
        holder.setText(R.id.text_visitor_date, TextFormatUtils.formatRelativeTime(String.valueOf(entity.date)));

        ImageView imageSex = holder.findView(R.id.image_visitor_user_sex);
        // sex 0 hides the icon, 1 shows the man icon and 2 shows the woman icon.
        if (entity.sex == 0){
            imageSex.setVisibility(View.GONE);
        } else if (entity.sex == 1) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_man);
        } else if (entity.sex == 2) {
            imageSex.setVisibility(View.VISIBLE);
            imageSex.setImageResource(R.drawable.icon_woman);
        }

        TextView officialView = holder.findView(R.id.text_visitor_official);
        // identity 0 hides the official tag and 1 shows it.
        if (entity.identity == 0){
            officialView.setVisibility(View.GONE);
        } else if (entity.identity == 1) {
            officialView.setVisibility(View.VISIBLE);
        }

        // Reads entity.follow at tap time: true posts type 2 and false posts type 1. Each tap also
        // records an analytics label built from the visitor page title plus the followed or
        // attention string. position is the value captured at bind time.
        mFollowView.setOnViewClickListener(new FollowView.OnViewClickListener() {
            @Override
            public void onViewClick() {
                if(entity.follow){
                    AnalyticsManager.getInstance().trackFollowButton(context, ResourceUtil.getString(R.string.personal_home_page_visitor) + ResourceUtil.getString(R.string.newfans_followed));
                    RxEventBus.getInstance().post(new FollowActionEvent(2, entity.uid, position));
                }else {
                    AnalyticsManager.getInstance().trackFollowButton(context, ResourceUtil.getString(R.string.personal_home_page_visitor) + ResourceUtil.getString(R.string.newfans_attention));
                    RxEventBus.getInstance().post(new FollowActionEvent(1, entity.uid, position));
                }
            }
        });

        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", entity.uid);
                // Opens the visitor's profile with the uid in a Bundle under the key "uid".
                AppRouter.launchActivity((Activity) context, PersonalHomePageActivity.class, bundle);
            }
        });
    }
}
