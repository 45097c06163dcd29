/*
 * Renders each SignMenuEntity row of the sign-in list with its icon, title and a reminder badge. A
 * tap records an analytics event under the menu title, then opens the menu url through Routers.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.sign.SignMenuEntity;

import java.util.List;

public class SignMenuDelegate extends ListAdapterDelegate<SignMenuEntity, DisplayItem, SwordViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public SignMenuDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Matches menu entries only; the header entity goes to SignIndexDelegate.
        return item instanceof SignMenuEntity;
    }

    /**
     * 自定义 viewHolder
     */
    @Override
    @NonNull
    public SwordViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createViewHolder(parent);
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_signin_menu_layout, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull final SignMenuEntity menu, @NonNull SwordViewHolder holder) {
        ImageView imageRemind = holder.findView(R.id.image_sign_in_remind);
        // The badge shows only for an entry whose url contains "taskslist" and whose taskTip is
        // set. Both branches set the visibility because a reused holder keeps whatever state the
        // previous row left on it.
        if (menu.url.contains("taskslist") && menu.taskTip) {
            imageRemind.setVisibility(View.VISIBLE);
        } else {
            imageRemind.setVisibility(View.GONE);
        }
        holder.loadImage(R.id.simple_drawee_view, menu.icon);
        holder.setText(R.id.text_sign_in_menu_title, menu.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged with the menu title before the url is opened.
                AnalyticsManager.getInstance().trackSignList(context, menu.title);
                Routers.open(context, menu.url);
            }
        });
    }
}
