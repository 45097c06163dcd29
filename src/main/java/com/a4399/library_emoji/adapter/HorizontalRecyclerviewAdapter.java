/*
 * The category tab strip. Each item is a square ImageView built in code and bound to an
 * ImageModel's icon, with a background colour picked by its isSelected flag. Clicks and long
 * clicks go to an optional listener along with the whole data list. A change of selection shows
 * only after the adapter rebinds that item.
 */
package com.a4399.library_emoji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.model.ImageModel;

import java.util.List;

/**
 * The emoji board's tabs: one icon per category, the selected one on its own background.
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {
    private final Context context;
    private final List<ImageModel> data;
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onItemClick(View view, int postion, List<ImageModel> data);

        void onItemLongClick(View view, int postion, List<ImageModel> data);
    }

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The tab side comes from the emoji_category_tab_size dimension, with a quarter of it as
        // padding on each side. For example, 48 px gives 12 px of padding and leaves 24 px for the
        // icon.
        int size = context.getResources().getDimensionPixelSize(R.dimen.emoji_category_tab_size);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int padding = size / 4;
        imageView.setPadding(padding, padding, padding, padding);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageModel model = data.get(position);
        holder.icon.setImageDrawable(model.icon);
        holder.icon.setBackgroundColor(ContextCompat.getColor(context,
                model.isSelected ? R.color.emoji_category_selected : R.color.emoji_category_normal));
        // Listeners are set again on every bind. They read getAdapterPosition at click time, so a
        // shifted item reports its current position, or NO_POSITION (-1) once it has been removed.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemClick(v, holder.getAdapterPosition(), data);
                }
            }
        });
        holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onItemLongClick(v, holder.getAdapterPosition(), data);
                }
                // Returning true consumes the long press, so no click is reported as well.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
