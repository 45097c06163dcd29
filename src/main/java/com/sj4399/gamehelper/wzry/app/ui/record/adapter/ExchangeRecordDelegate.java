/*
 * Binds one exchange-record row: it fills the date and title, then styles the status button and
 * expiry text according to the record's result code, "1" to "4". The same code decides what a
 * button tap does. Code "1" posts a SkinExchangeOutcome carrying the record id, the title and the
 * user id given to the constructor. Code "4" opens the prize-expired dialog. The inflater and
 * context are created once in the constructor and reused for every row.
 */
package com.sj4399.gamehelper.wzry.app.ui.record.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.event.SkinExchangeOutcome;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.TextFormatUtils;

import java.util.List;

public class ExchangeRecordDelegate extends ListAdapterDelegate<ExchangeRecordEntity, ExchangeRecordEntity, SwordViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private String mUserId;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    public ExchangeRecordDelegate(Context context,String userId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        mUserId=userId;
    }
    @Override
    protected boolean isForItem(@NonNull ExchangeRecordEntity item, List<ExchangeRecordEntity> items, int position) {
        // Every item in an ExchangeRecordEntity list passes this test, so this delegate handles
        // all rows of the adapter.
        return item instanceof ExchangeRecordEntity;
    }

    @NonNull
    public SwordViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's parameters can be resolved.
        return new SwordViewHolder(mInflater.inflate(R.layout.wzry_listitem_exchange_record, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull ExchangeRecordEntity item, @NonNull SwordViewHolder holder) {
        // get_time must hold a decimal number as text, because Long.valueOf throws
        // NumberFormatException otherwise; the parsed value is formatted and placed into the
        // exchange_time string.
        holder.setText(R.id.exchange_date_text, ResourceUtil.getFormattedString(R.string.exchange_time, TextFormatUtils.formatDateTime(Long.valueOf(item.get_time))));
        holder.setText(R.id.title_text,item.title);

        TextView tv_timeout = (TextView) holder.findView(R.id.remaining_time_text);
        TextView btn_status = (TextView) holder.findView(R.id.status_text);
        // Codes other than "1" to "4" change neither view, so a recycled row keeps the styling of
        // the item it showed before.
        if(item.result.equals("1")){
            btn_status.setText(R.string.write_information);
            btn_status.setTextColor(ResourceUtil.getColor(R.color.font_color_white));
            btn_status.setBackgroundResource(R.drawable.btn_orange_corner4_selector);

            // The remaining time is shown as is with the suffix appended, e.g. left_time "3天"
            // gives "3天后过期".
            tv_timeout.setText(item.left_time+"后过期");
            tv_timeout.setVisibility(View.VISIBLE);
        }else if(item.result.equals("2")){
            btn_status.setText("发放中");
            btn_status.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
            tv_timeout.setVisibility(View.GONE);
            btn_status.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        }else if(item.result.equals("3")){
            btn_status.setText("已发放");
            btn_status.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
            tv_timeout.setVisibility(View.GONE);
            btn_status.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        }else if(item.result.equals("4")){
            btn_status.setTextColor(ResourceUtil.getColor(R.color.font_color_white));
            btn_status.setText(R.string.show_detail);
            btn_status.setBackgroundResource(R.drawable.btn_blue_corner4_selector);

            tv_timeout.setText(R.string.expired);
            tv_timeout.setVisibility(View.VISIBLE);
        }
        btn_status.setTag(item.result);
        // A new listener replaces the previous one on each bind, so a recycled button always acts
        // on the item bound last; the result code is read again at tap time.
        btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.result.equals("1")){
                    SkinExchangeResultEntity resultEntity = new SkinExchangeResultEntity();
                    // String.valueOf turns the record id into the text form that the result entity
                    // stores.
                    resultEntity.id = String.valueOf(item.id);
                    resultEntity.title = item.title;
                    RxEventBus.getInstance().post(new SkinExchangeOutcome(resultEntity, mUserId));
                }else if(item.result.equals("2")){

                }else if(item.result.equals("3")){

                }else if(item.result.equals("4")){
                    DialogFactory.createPrizeExpiredDialog(mContext).show();
                }
            }
        });
    }
}
