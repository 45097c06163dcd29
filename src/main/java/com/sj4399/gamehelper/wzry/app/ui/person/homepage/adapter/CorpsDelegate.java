/*
 * Binds the team (corps) card of a personal home page: team name, rank icon and background, the
 * member's role badge, and an entry button. When tapped, the button opens team chat if the stored
 * user info names this same corps, otherwise the team detail page for that corps. Each path also
 * logs a matching analytics section name. The Context must be an Activity, since both routes cast
 * it.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewBackgroundUtils;

import java.util.List;

public class CorpsDelegate extends ListAdapterDelegate<PersonalHomePageCorpsEntity, DisplayItem, SwordViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return this.createHolder(viewGroup);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof PersonalHomePageCorpsEntity;
    }

    /**
     * Creates the inflater once; createHolder reuses it for every new row.
     */
    public CorpsDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    public SwordViewHolder createHolder(@NonNull ViewGroup group) {
        View view = inflater.inflate(R.layout.wzry_listitem_team_layout, group, false);
        return new SwordViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull final PersonalHomePageCorpsEntity entity, @NonNull final SwordViewHolder holder) {
        holder.setText(R.id.text_corps_name, entity.corpsName);
        TextView textView = (TextView) holder.findView(R.id.text_personal_home_page_enter_chat);
        TextView positionTextView = (TextView) holder.findView(R.id.text_corps_position);
        ImageView yellowImageView = (ImageView) holder.findView(R.id.image_yellow_personal_home_page);
        SimpleDraweeView teamIconSdv = (SimpleDraweeView) holder.findView(R.id.sdv_personal_home_page_team_icon);
        SimpleDraweeView teamBgSdv = (SimpleDraweeView) holder.findView(R.id.sdv_personal_home_page_team_bg);
        // Images are loaded and the yellow marker shown only when both rank URLs are present; if
        // either is null the marker is hidden and the two drawee views keep whatever they showed
        // before.
        if (entity.rankIcon != null && entity.rankBgImg != null) {
            FrescoHelper.loadImage(teamIconSdv, entity.rankIcon);
            FrescoHelper.loadImage(teamBgSdv, entity.rankBgImg);
            yellowImageView.setVisibility(View.VISIBLE);
        } else {
            yellowImageView.setVisibility(View.GONE);
        }
        // entity.type must not be null, because equals is called on it directly; "1" maps to
        // manager with a red background and "2" to assistant with a yellow one.
        if (entity.type.equals("1")) {
            positionTextView.setText(R.string.team_manager);
            ViewBackgroundUtils.setViewBackground(positionTextView, R.drawable.bg_red_corner4_normal);
        } else if (entity.type.equals("2")) {
            positionTextView.setText(R.string.team_manager_assistant);
            ViewBackgroundUtils.setViewBackground(positionTextView, R.drawable.bg_yellow_corner4_normal);
        } else {
            positionTextView.setText("");
        }

        // The user info is read once at bind time and captured by the listener, so a tap uses the
        // values from the last bind, not fresh ones.
        final UserStoreInfoEntity userStoreInfo = UserManager.getInstance().getUserStoreInfo();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user info the tap does nothing at all.
                if (userStoreInfo != null) {
                    // Team chat opens only when the user's own corpsId is non-empty and equal to
                    // this card's corpsId; for example, user corps "12" and card corps "12" opens
                    // chat, while "12" and "30" opens detail for "30".
                    if (!TextUtils.isEmpty(userStoreInfo.corpsId) && userStoreInfo.corpsId.equals(entity.corpsId)) {
                        AppRouter.openTeamChat((Activity) context);
                        AnalyticsManager.getInstance().trackPersonalHomePageSection(context, ResourceUtil.getString(R.string
                                .join_team_chat));
                    } else {
                        AppRouter.openTeamDetail((Activity) context, entity.corpsId);
                        AnalyticsManager.getInstance().trackPersonalHomePageSection(context, ResourceUtil.getString(R.string
                                .into_team_detail));
                    }

                }

            }
        });

    }
}
