/*
 * Binds saved inscription simulations into list rows that show their total and title. In editor
 * mode each row also shows a check mark whose selected state follows the multi-choice selection
 * held by the base adapter.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseMultiChoiceRecyclerAdapter;
import com.sj4399.gamehelper.wzry.data.model.InscriptionSimulateListEntity;

public class InscriptionSimulateListAdapter extends BaseMultiChoiceRecyclerAdapter<InscriptionSimulateListEntity, SwordViewHolder> {

        public InscriptionSimulateListAdapter(Context context) {
            // The adapter starts with no items, and the fragment fills them later through setItems
            // and addItems.
            super(context, null);
        }

        @Override
        protected void bindItemData(SwordViewHolder holder, InscriptionSimulateListEntity entity, int position) {
            holder.setText(R.id.text_inscription_simulate_level, String.valueOf(entity.total));
            // String.valueOf turns a null title into the text "null" instead of throwing.
            holder.setText(R.id.text_inscription_simulate_title, String.valueOf(entity.title));
            ImageView selectImageView = (ImageView) holder.findView(R.id.image_simulate_editor_check);
            if (isEditorMode) {
                // Outside editor mode the check mark is INVISIBLE rather than GONE, so it still
                // takes space and rows keep the same layout in both modes.
                selectImageView.setVisibility(View.VISIBLE);
                if (isSelected(position)) {
                    selectImageView.setSelected(true);
                } else {
                    selectImageView.setSelected(false);
                }
            } else {
                selectImageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_incription_simulate_layout,
                    null));
        }
    }
