package com.sj4399.gamehelper.wzry.app.ui.home.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.honorgame.CarouselEntity;

import java.util.List;

/**
 * Shows the carousel images. Every item whose type is not "2" is given its place among the type
 * "1" items as it is bound.
 */
public class CarouselAdapter extends BaseRecyclerAdapter<CarouselEntity, SwordViewHolder> {
  public CarouselAdapter(Context context, List<CarouselEntity> items) {
    super(context, items);
  }

  @Override protected void bindItemData(SwordViewHolder viewHolder, CarouselEntity item,
      int position) {
    ImageView playView = (ImageView) viewHolder.findView(R.id.icon_video);

    viewHolder.loadImage(R.id.sdv_honorgame_carousel_item, item.pic);
    if (item.type.equals("2")) {
      playView.setVisibility(View.GONE);
    }else {
      playView.setVisibility(View.VISIBLE);
      // The activity parses this index as the start position for the picture preview. It is set
      // only when the item is bound.
      int index = 0;
      for (int i = 0; i < position; i++) {
        if ("1".equals(getItem(i).type)) {
          index++;
        }
      }
      item.index = String.valueOf(index);
    }
  }

  @Override
  public SwordViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    return new SwordViewHolder(
        inflater.inflate(R.layout.wzry_listitem_carousel_image, parent, false));
  }
}
