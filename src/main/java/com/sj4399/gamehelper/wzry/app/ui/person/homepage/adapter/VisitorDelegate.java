/*
 * Renders one visitor avatar in the horizontal strip that VisitorIndexDelegate builds. Each row
 * inflates the visitor item layout and loads an image whose URL AppUtils builds from the visitor's
 * uid. Click handling is attached by the enclosing delegate through the adapter, not here.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitEntity;
import com.sj4399.gamehelper.wzry.utils.AppUtils;

import java.util.List;

public class VisitorDelegate extends ListAdapterDelegate<PersonalHomePageVisitEntity, PersonalHomePageVisitEntity, SwordViewHolder> {

        private LayoutInflater inflater;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
            return this.createHolder(viewGroup);
        }

        /**
         * Only the inflater is kept; no Context field is stored because binding needs none.
         */
        public VisitorDelegate(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected boolean isForItem(@NonNull PersonalHomePageVisitEntity item, List<PersonalHomePageVisitEntity> items, int position) {
            // Returns true for every item, since this is the only delegate registered in
            // VisitorAdapter.
            return true;
        }

        @NonNull
        public SwordViewHolder createHolder(@NonNull ViewGroup group) {
            View view = inflater.inflate(R.layout.wzry_listitem_visitor, group, false);
            return new SwordViewHolder(view);
        }

        @Override
        protected void onBindItem(@NonNull PersonalHomePageVisitEntity itemData, @NonNull SwordViewHolder holder) {
            SimpleDraweeView images = (SimpleDraweeView) holder.findView(R.id.visitor_item_sdv);
            // The avatar URL is derived solely from the visitor uid; no image field of the entity
            // is used.
            String url = AppUtils.buildImageUrl(itemData.uid);
            FrescoHelper.loadImage(images, url);
        }
    }
