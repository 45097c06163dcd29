/*
 * Shows the detail screen for one inscription set. The bundle supplies the id and title, and the
 * id goes to the presenter, which loads the detail on create and again on reload. When the detail
 * arrives, showInscriptionDetail resets the shared item list and level total. It then has
 * bindInscriptionItems fill the red, green and blue image slots while summing counts and levels.
 * Finally it writes the totals, hands the split attribute lists and collected items to adapters,
 * and reveals the content.
 */
package com.sj4399.gamehelper.wzry.app.ui.inscription.detail;

import android.content.Context;
import android.os.Bundle;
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
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.LinearListView;
import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.navigation.ActivityLauncher;
import com.sj4399.gamehelper.wzry.app.ui.inscription.detail.adapter.AdventureAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.inscription.detail.adapter.CommonAttrAdapter;
import com.sj4399.gamehelper.wzry.app.ui.inscription.detail.adapter.InscriptionUseAdapter;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetail;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionItem;
import com.sj4399.gamehelper.wzry.utils.ResourceUtils;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The inherited presenter field is cast to InscriptionDetailContract.Presenter wherever it is
 * used, which holds because createPresenter returns the detail presenter.
 */
public class InscriptionDetailActivity extends MvpActivity implements InscriptionDetailContract.View2 {

    @BindView(R.id.rlayout_inscription_attrs)
    RelativeLayout attributeLayout;

    @BindView(R.id.text_inscription_top_blue_quantity)
    TextView mBlueInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_green_quantity)
    TextView mGreenInscriptionQuantityTextView;
    @BindView(R.id.text_inscription_top_red_quantity)
    TextView mRedInscriptionQuantityTextView;

    @BindView(R.id.text_inscription_detail_total_level)
    TextView mTotalLevelTextView;
    @BindView(R.id.gl_inscription_common_attr_grid)
    GridLayout mCommonAttrGridLayout;
    @BindView(R.id.gl_inscription_adventure_attr_grid)
    GridLayout mAdventureAttrGridLayout;
    @BindView(R.id.llistview_inscription_detail_color_list)
    LinearListView mInscriptionUseListView;

    /**
     * bindInscriptionItems fills these slots by index, so one colour can show at most ten images.
     * Slots past the image count are left untouched.
     */
    @BindViews({R.id.image_inscription_blue1, R.id.image_inscription_blue2,
            R.id.image_inscription_blue3, R.id.image_inscription_blue4,
            R.id.image_inscription_blue5,  R.id.image_inscription_blue6,
            R.id.image_inscription_blue7, R.id.image_inscription_blue8,
            R.id.image_inscription_blue9, R.id.image_inscription_blue10})
    List<SimpleDraweeView> mInscriptionBlueItemViews;

    @BindViews({R.id.image_inscription_green1, R.id.image_inscription_green2,
            R.id.image_inscription_green3, R.id.image_inscription_green4,
            R.id.image_inscription_green5, R.id.image_inscription_green6,
            R.id.image_inscription_green7, R.id.image_inscription_green8,
            R.id.image_inscription_green9, R.id.image_inscription_green10})
    List<SimpleDraweeView> mInscriptionGreenItemViews;

    @BindViews({R.id.image_inscription_red1, R.id.image_inscription_red2,
            R.id.image_inscription_red3, R.id.image_inscription_red4,
            R.id.image_inscription_red5, R.id.image_inscription_red6,
            R.id.image_inscription_red7, R.id.image_inscription_red8,
            R.id.image_inscription_red9, R.id.image_inscription_red10})
    List<SimpleDraweeView> mInscriptionRedItemViews;

    //铭文列表
    List<InscriptionItem> inscriptionItems = new ArrayList<>();

    //所有铭文的总等级
    private int totalLevel = 0;

    /**
     * Taken from the "id" extra and passed to the presenter by createDetailPresenter, so it must
     * be read before that call.
     */
    private String inscriptionId;
    /**
     * Taken from the "title" extra and shown through setTitle in onCreate.
     */
    private String title;

    /**
     * read bundle from intent.
     *
     * @param bundle extra params.
     */
    @Override
    protected void readExtras(Bundle bundle) {
        inscriptionId = bundle.getString("id");
        title = bundle.getString("title");
    }

    /**
     * Get content view's ID.
     *
     * @return content view's id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_inscription_detail;
    }

    /**
     * Get root view.
     *
     * @return Root view.
     */
    @Override
    protected View getRootView() {
        return ButterKnife.findById(this, R.id.llayout_incription_detail_root);
    }

    /**
     * Sets the title, adds the create action and loads the detail.
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        // The create action is added only when the inherited title bar exists. Tapping it starts
        // the create-inscription screen with this activity as the context.
        if (titleBar != null) {
            titleBar.addAction(new TitleBar.TextAction(ResourceUtils.getString(R.string.create)) {
                @Override
                public void performAction(View v) {
                    ActivityLauncher.startCreateInscription((Context) InscriptionDetailActivity.this);
                }
            });
        }
        ViewUtils.setExpanded(attributeLayout, true);
        ((InscriptionDetailContract.Presenter) presenter).loadDetail();

    }

    /**
     * initDefaultView.
     */
    @Override
    protected void initDefaultView() {
        // Nothing to do;
    }

    /**
     * shouldShowLoading.
     *
     * @return shouldShowLoading.
     */
    @Override
    protected boolean shouldShowLoading() {
        // Opts out of the base loading state. showInscriptionDetail calls showContent itself once
        // binding is done.
        return false;
    }

    /**
     * createPresenter.
     *
     * @return Presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createDetailPresenter();
    }

    /**
     * Reload data.
     */
    @Override
    public void reloadData() {
        ((InscriptionDetailContract.Presenter) presenter).loadDetail();
    }

    /**
     * Create Presenter object.
     *
     * @return presenter
     */
    protected InscriptionDetailContract.Presenter createDetailPresenter() {
        return new InscriptionDetailPresenterImpl(inscriptionId);
    }

    /**
     * show inscription detail.
     *
     * @param inscription {@code InscriptionDetail}
     */
    @Override
    public void showInscriptionDetail(InscriptionDetail inscription) {
        // A null detail leaves the screen unchanged and never reaches showContent.
        if (inscription == null) {
            return;
        }
        // Both accumulators are cleared first because bindInscriptionItems appends to them.
        // Without this, a reload would list items twice and add levels onto the old total.
        inscriptionItems.clear();
        totalLevel = 0;
        // A key missing from the map yields null, which bindInscriptionItems treats as zero images
        // for that colour.
        Map<String, List<InscriptionItem>> pool = inscription.inscriptionMap;

        //红色铭文项
        int redQuantity = bindInscriptionItems(pool.get("1"), mInscriptionRedItemViews, "1");

        //绿色铭文项
        int greenQuantity = bindInscriptionItems(pool.get("2"), mInscriptionGreenItemViews, "2");

        //蓝色铭文项
        int blueQuantity = bindInscriptionItems(pool.get("3"), mInscriptionBlueItemViews, "3");

        //总等级
        updateTotalLevelText();

        //铭文点数
        mBlueInscriptionQuantityTextView.setText(ResourceUtils.getString(R.string.inscription_top_blue_quantity, blueQuantity));
        // Each quantity is the number of image slots filled for its colour, which is the sum of
        // item counts rather than the number of distinct items.
        mGreenInscriptionQuantityTextView.setText(ResourceUtils.getString(R.string.inscription_top_green_quantity, greenQuantity));
        mRedInscriptionQuantityTextView.setText(ResourceUtils.getString(R.string.inscription_top_red_quantity, redQuantity));

        //公共属性
        String commonAttrStr = inscription.commonAttributes;
        // Both attribute strings are split on a literal "||", escaped because split takes a regex.
        // For example, "A||B" gives ["A", "B"].
        List<String> commonAttrs = Arrays.asList(commonAttrStr.split("\\|\\|"));

        //冒险属性
        String advAttrStr = inscription.adventureAttributes;
        List<String> advAttrs = Arrays.asList(advAttrStr.split("\\|\\|"));

        // Fresh adapters are set on every call, so a reload replaces the old rows. The use list
        // reads inscriptionItems, which now holds all items of the three colours with colorType
        // set.
        mCommonAttrGridLayout.setAdapter(new CommonAttrAdapter(this, commonAttrs));
        mAdventureAttrGridLayout.setAdapter(new AdventureAttrAdapter(this, advAttrs));
        mInscriptionUseListView.setAdapter(new InscriptionUseAdapter(this, inscriptionItems));
        showContent();
    }

    /**
     * Returns how many images one colour placed. Each item is tagged with the numeric colour code
     * and appended to inscriptionItems, then its URL is repeated count times, each repeat adding
     * the item's level to totalLevel. For example, items A (count 3, level 5) and B (count 2,
     * level 4) give A,A,A,B,B, return 5 and add 23 to totalLevel. A null list returns 0 and
     * changes nothing.
     */
    private int bindInscriptionItems(List<InscriptionItem> lists, List<SimpleDraweeView> itemViews, String level) {
        int imageNumber = 0;
        if (lists != null) {
            int size = lists.size();
            List<String> colorList = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                InscriptionItem item = lists.get(i);
                item.colorType = Integer.valueOf(level);
                inscriptionItems.add(item);
                int j = 0;
                // An item whose count is zero or less is still listed in inscriptionItems but adds
                // no image and no level.
                while (j < item.count) {
                    colorList.add(item.imageUrl);
                    imageNumber++;
                    totalLevel = totalLevel + item.level;
                    j++;
                }
            }
            // Image i goes to slot i, so itemViews must hold at least imageNumber views. Each
            // bound list holds ten.
            for (int i = 0; i < imageNumber; i++) {
                FrescoHelper.loadImage(itemViews.get(i), colorList.get(i));
            }
        }
        return imageNumber;
    }

    /**
     * 铭文总等级
     */
    private void updateTotalLevelText() {
        // The total appears after the label in the blue font colour. It is only complete after all
        // three colours have been summed.
        Spanny fString = new Spanny("铭文总等级   ")
                .appendSpan(String.valueOf(totalLevel), new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_color_blue)));
        mTotalLevelTextView.setText(fString);
    }
}
