/*
 * Shows the skin event rules as a numbered list inside a dialog with a close icon. getContentView
 * inflates the layout, fills a ListView through DescriptionAdapter from the fixed strings built by
 * getDescriptions, and wires the icon to dismiss through RxViewUtil.throttleClicks. The adapter
 * derives each number from the row position, so the list order is the display order.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.skin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SkinActivityRuleDialog extends BaseDialog {

    ListView mListView;

    public SkinActivityRuleDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        View rootView = layoutInfater.inflate(R.layout.wzry_dialog_skin_activity_rule, null);
        mListView = ButterKnife.findById(rootView, R.id.listview_dialog_skin_activity_rule);
        DescriptionAdapter adapter = new DescriptionAdapter(mContext, getDescriptions());
        mListView.setAdapter(adapter);

        ImageView mCloseImageView = ButterKnife.findById(rootView, R.id.img_dialog_close);
        RxViewUtil.throttleClicks(mCloseImageView, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Builds a new list of seven rule lines on each call; reordering the adds renumbers the rules
     * on screen.
     */
    private List<String> getDescriptions() {
        List<String> list = new ArrayList<>();
        list.add("每天每个用户设备可免费获得一次抽奖的机会;");
        list.add("若用户从助手下载游戏则每天有多2次的抽奖机会哦;");
        list.add("获奖用户若7天内未填写QQ号，则默认主动放弃该奖品;");
        list.add("获奖用户需填写QQ号，客服将在7个工作日内以等价Q币形式发到您的QQ账号;");
        list.add("助币累计到2888可兑换价值288点券皮肤，每天可兑换皮肤数量有限先到先得;");
        list.add("皮肤碎片累积到28个可兑换价值288点券皮肤，每天可兑换皮肤数量有限先到先得;");
        list.add("本活动最终解释权归Example Studio所有。");
        return list;
    }

    /**
     * Being static, the adapter holds no reference to the dialog; it reads rows from the data list
     * kept by SimpleBaseAdapter.
     */
    private static class DescriptionAdapter extends SimpleBaseAdapter<String> {

        public DescriptionAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemResource() {
            return R.layout.wzry_dialog_skin_activity_rule_item;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<String>.ViewHolder holder) {
            String pro = this.data.get(position);
            // Numbering starts at 1, so position 0 shows "1" and position 6 shows "7".
            holder.setText(R.id.text_dialog_activity_rule_item_index, String.valueOf(position + 1));
            holder.setText(R.id.text_dialog_activity_rule_item_desc, pro);
            // The holder fills its views in place, and the row view passed in is returned
            // unchanged.
            return convertView;
        }
    }


}
