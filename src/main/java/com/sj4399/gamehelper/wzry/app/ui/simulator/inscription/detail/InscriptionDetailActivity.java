/*
 * Shows the detail of one inscription set: the id and title come from the launch extras, and the
 * id is handed to a presenter that loads data on create and again on error retry. When the
 * presenter delivers an entity, showDetail looks up one item list per color key, fills up to ten
 * icon slots per color, and tags each item with its color in a shared list. Each copy of an item
 * adds to totalLevel. The per-color counts, total level, two attribute grids and the usage list
 * are then filled before the loading state is hidden.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.LinearListView;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.adapter.InscriptionDetaiCommonAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.adapter.InscriptionDetailAdventureAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.adapter.InscriptionDetailUseAdapter;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailItemEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InscriptionDetailActivity extends MvpActivity<InscriptionDetailContract.BasePresenter> implements
        InscriptionDetailContract.IView {

    /**
     * Color keys serve two roles: lookups into the entity's inscription map, and, parsed with
     * Integer.parseInt, the int stored in each item's extra (1, 2 or 3).
     */
    private static final String RED = "1";
    private static final String GREEN = "2";
    private static final String BLUE = "3";
    /**
     * Hidden or shown only by onCreate, which makes it visible.
     */
    @BindView(R.id.rlayout_inscription_attrs)
    RelativeLayout attributeLayout;
    private String inscriptionId;
    private String simulateName;

    /**
     * Receives the "total level" label plus the number coloured by refershTotalLevel.
     */
    @BindView(R.id.text_inscription_detail_total_level) TextView mTotalLevelTextView;
    @BindView(R.id.text_inscription_top_blue_quantity) TextView mBlueInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_green_quantity) TextView mGreenInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_red_quantity) TextView mRedInscriptionQuantityTextView;

    @BindView(R.id.gl_inscription_common_attr_grid) GridLayout mCommonAttrGridLayout;
    @BindView(R.id.gl_inscription_adventure_attr_grid) GridLayout mAdventureAttrGridLayout;

    @BindView(R.id.llistview_inscription_detail_color_list) LinearListView mInscriptionUseListView;

    /**
     * Exactly ten views per color, listed in slot order, so one color can show at most ten icons.
     */
    @BindViews({R.id.image_inscription_blue1, R.id.image_inscription_blue2, R.id.image_inscription_blue3,
            R.id.image_inscription_blue4, R.id.image_inscription_blue5, R.id.image_inscription_blue6,
            R.id.image_inscription_blue7, R.id.image_inscription_blue8, R.id.image_inscription_blue9,
            R.id.image_inscription_blue10})
    List<SimpleDraweeView> mInscriptionBlueItemViews;
    @BindViews({R.id.image_inscription_green1, R.id.image_inscription_green2, R.id.image_inscription_green3,
            R.id.image_inscription_green4, R.id.image_inscription_green5, R.id.image_inscription_green6,
            R.id.image_inscription_green7, R.id.image_inscription_green8, R.id.image_inscription_green9,
            R.id.image_inscription_green10})
    List<SimpleDraweeView> mInscriptionGreenItemViews;
    @BindViews({R.id.image_inscription_red1, R.id.image_inscription_red2, R.id.image_inscription_red3,
            R.id.image_inscription_red4, R.id.image_inscription_red5, R.id.image_inscription_red6,
            R.id.image_inscription_red7, R.id.image_inscription_red8, R.id.image_inscription_red9,
            R.id.image_inscription_red10})
    List<SimpleDraweeView> mInscriptionRedItemViews;

    /**
     * Every item of every color, tagged by color, in red, green, blue order; cleared at the start
     * of each showDetail and handed to the usage list adapter.
     */
    List<InscriptionDetailItemEntity> allInscriptionUserList = new ArrayList<>();

    /**
     * Sum over all colors of degree times nums, added to inside processInscriptionDetail.
     */
    private int totalLevel = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(simulateName);

        if (mTitleBar != null) {
            // The title bar action is added only when the bar exists; it opens the simulator with
            // the argument 1.
            mTitleBar.addAction(new TitleBar.TextAction(ResourceUtil.getString(R.string.create)) {
                @Override
                public void performAction(View view) {
                    AppRouter.openSimulator(InscriptionDetailActivity.this, 1);
                }
            });
        }

        // The attribute block is made visible before any data arrives.
        ViewUtils.setViewVisible(attributeLayout, true);

        // Starts the first load; the result returns through showDetail or the error state.
        presenter.refresh();
    }

    @Override
    protected InscriptionDetailContract.BasePresenter createPresenter() {
        // inscriptionId is assigned only in getBundleExtras, so the extras must be read before the
        // presenter is built, or the presenter gets null.
        return new InscriptionDetailPresenter(inscriptionId);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both extras are read by the keys "id" and "title"; a missing key leaves the field null.
        inscriptionId = extras.getString("id");
        simulateName = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_inscription_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error states cover the root layout found by this id.
        return ButterKnife.findById(this, R.id.llayout_incription_detail_root);
    }

    @Override
    protected boolean isBindRxBus() {
        // No bus events are used, so onRxEventSubscriber stays empty.
        return false;
    }

    @Override
    protected void onRxEventSubscriber() {
    }

    @Override
    public void showDetail(InscriptionDetailEntity inscriptionDetailEntity) {
        // A null entity changes nothing, and the loading state stays on screen.
        if (inscriptionDetailEntity != null) {
            allInscriptionUserList.clear();
            // A color key missing from the map yields a null list, which processInscriptionDetail
            // counts as zero.
            Map<String, List<InscriptionDetailItemEntity>> redItems = inscriptionDetailEntity.inscription;
            int redNumber = processInscriptionDetail(redItems.get(RED), mInscriptionRedItemViews, RED);
            int greenNumber = processInscriptionDetail(redItems.get(GREEN), mInscriptionGreenItemViews, GREEN);
            int blueNumber = processInscriptionDetail(redItems.get(BLUE), mInscriptionBlueItemViews, BLUE);
            // Runs after all three colors are processed, so the shown total includes every color.
            refershTotalLevel();
            mBlueInscriptionQuantityTextView.setText(ResourceUtil.getFormattedString(R.string.inscription_top_blue_quantity, blueNumber));
            mGreenInscriptionQuantityTextView.setText(ResourceUtil.getFormattedString(R.string.inscription_top_green_quantity, greenNumber));
            mRedInscriptionQuantityTextView.setText(ResourceUtil.getFormattedString(R.string.inscription_top_red_quantity, redNumber));
            // Splits on the literal "||"; for example "a||b" gives ["a", "b"], and a string
            // without "||" gives one element.
            List<String> commonAttrList = Arrays.asList(inscriptionDetailEntity.commonAttr.split("\\|\\|"));
            List<String> adventureAttrList = Arrays.asList(inscriptionDetailEntity.adventureAttr.split("\\|\\|"));

            mCommonAttrGridLayout.setAdapter(new InscriptionDetaiCommonAttrAdapter(this, commonAttrList));

            mAdventureAttrGridLayout.setAdapter(new InscriptionDetailAdventureAttrAdapter(this, adventureAttrList));

            // Built after the three process calls, so the adapter sees the complete, color-tagged
            // list.
            mInscriptionUseListView.setAdapter(new InscriptionDetailUseAdapter(this, allInscriptionUserList));

            hideLoading();
        }
    }

    /**
     * Writes the fixed label followed by totalLevel in the blue font color.
     */
    private void refershTotalLevel() {
        Spanny spanny = new Spanny(
                "铭文总等级   "
        ).appendSpan(
                String.valueOf(totalLevel),
                new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue))
        );
        mTotalLevelTextView.setText(spanny);
    }

    // Fills the image slots of one color and returns how many slots were used
    private int processInscriptionDetail(List<InscriptionDetailItemEntity> entities, List<SimpleDraweeView> imageViews,String color) {
        int nunber = 0;
        // With a null list nothing is tagged or loaded, and 0 is returned.
        if (entities != null) {
            int size = entities.size();

            List<String> temp = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                InscriptionDetailItemEntity entity = entities.get(i);
                // Records the color as an int so the usage list can tell the items apart.
                entity.extra = Integer.parseInt(color);
                allInscriptionUserList.add(entity);
                // Each copy counts separately; for example nums 2 with degree 5 adds 2 to the
                // count, 10 to totalLevel, and the icon twice.
                for (int z = 0; z < entity.nums; z++) {
                    ++nunber;
                    totalLevel += entity.degree;
                    temp.add(entity.icon);
                }
            }

            // Icons go into the first nunber slots in order; slots past nunber keep whatever they
            // showed before.
            for (int i = 0; i < nunber; i++) {
                SimpleDraweeView blueView = imageViews.get(i);
                FrescoHelper.loadImage(blueView, temp.get(i));
            }

        }
        return nunber;
    }

    @Override
    public void onReloadWhenError() {
        // Retrying after an error repeats the same load with the same id.
        presenter.refresh();
    }
}
