/*
 * Binds the views of a fragment layout into InscriptionSimulatorFragment's fields, routes clicks
 * on eight filter views to its handlers, and undoes all of it in unbind. The constructor looks up
 * each view in source by id, failing if any is missing or of the wrong type. It keeps its own
 * references to the eight clickable views so unbind can detach their listeners. The five grade
 * views and three colour views also go into the target's filter lists, so the same widget is
 * reached both through a field list and through a click handler. unbind may run only once per
 * instance.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

public class InscriptionSimulatorFragment_ViewBinding<T extends InscriptionSimulatorFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; its null value is what marks the
   * binding as released.
   */
  protected T target;

  /**
   * Each of these grade fields holds the same view that got a click listener, kept only so unbind
   * can remove that listener.
   */
  private View level5FilterView;

  private View level4FilterView;

  private View level3FilterView;

  private View level2FilterView;

  private View level1FilterView;

  /**
   * Colour filter views, held for the same reason as the grade views above.
   */
  private View blueFilterView;

  private View greenFilterView;

  private View redFilterView;

  /**
   * Must run on the UI thread; target's fields are written directly, so they must be reachable
   * from this class rather than private.
   */
  @UiThread
  public InscriptionSimulatorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the eight clickable lookups in turn.
    View view;
    // The string argument names the field in the error message if the id is not found or the view
    // has another type.
    target.mBlueInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_blue_quantity, "field 'mBlueInscriptionQuantityTextView'", TextView.class);
    target.mGreenInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_green_quantity, "field 'mGreenInscriptionQuantityTextView'", TextView.class);
    target.mRedInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_red_quantity, "field 'mRedInscriptionQuantityTextView'", TextView.class);
    target.mTotalLevelLayout = Utils.findRequiredViewAsType(source, R.id.llayout_inscription_top_total_level, "field 'mTotalLevelLayout'", LinearLayout.class);
    target.mTotalLevelTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_total_level, "field 'mTotalLevelTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_inscription_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.text_simulator_reset, "field 'mResetBtn'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.text_simulator_save, "field 'mSaveBtn'", TextView.class);
    target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_inscription_attrs, "field 'attributeLayout'", RelativeLayout.class);
    target.mCommonAttrGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_inscription_common_attr_grid, "field 'mCommonAttrGridLayout'", GridLayout.class);
    target.mAdventureAttrGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_inscription_adventure_attr_grid, "field 'mAdventureAttrGridLayout'", GridLayout.class);
    // The level views are looked up from 5 down to 1; all five call onGradeFilterClicks, which
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.text_inscription_filter_level_5, "method 'onGradeFilterClicks'");
    level5FilterView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // v is the clicked view, here the level 5 view.
        target.onGradeFilterClicks(v);
      }
    });
    // Level 4 gets the same handler; only the view passed in differs.
    view = Utils.findRequiredView(source, R.id.text_inscription_filter_level_4, "method 'onGradeFilterClicks'");
    level4FilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onGradeFilterClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_inscription_filter_level_3, "method 'onGradeFilterClicks'");
    level3FilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onGradeFilterClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_inscription_filter_level_2, "method 'onGradeFilterClicks'");
    level2FilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onGradeFilterClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_inscription_filter_level_1, "method 'onGradeFilterClicks'");
    level1FilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onGradeFilterClicks(v);
      }
    });
    // Colour views use onColorFilterClicks the same way, in the order blue, green, red.
    view = Utils.findRequiredView(source, R.id.image_inscription_filter_blue, "method 'onColorFilterClicks'");
    blueFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onColorFilterClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_inscription_filter_green, "method 'onColorFilterClicks'");
    greenFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onColorFilterClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_inscription_filter_red, "method 'onColorFilterClicks'");
    redFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onColorFilterClicks(v);
      }
    });
    // Ten views per colour, in slot order 1 to 10; a missing id among them fails the whole
    // binding.
    target.mInscriptionBlueItemViews = Utils.listOf(
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue1, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue2, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue3, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue4, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue5, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue6, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue7, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue8, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue9, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_blue10, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class));
    // Green slots, bound the same way as the blue ones.
    target.mInscriptionGreenItemViews = Utils.listOf(
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green1, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green2, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green3, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green4, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green5, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green6, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green7, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green8, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green9, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_green10, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class));
    // Red slots, ten as for the other colours.
    target.mInscriptionRedItemViews = Utils.listOf(
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red1, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red2, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red3, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red4, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red5, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red6, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red7, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red8, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red9, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class), 
        Utils.<SimpleDraweeView>findRequiredViewAsType(source, R.id.image_inscription_red10, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class));
    // These are the same five level views given click listeners above, so index 0 is level 5 and
    // index 4 is level 1.
    target.mGradleFilterTextViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.text_inscription_filter_level_5, "field 'mGradleFilterTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.text_inscription_filter_level_4, "field 'mGradleFilterTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.text_inscription_filter_level_3, "field 'mGradleFilterTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.text_inscription_filter_level_2, "field 'mGradleFilterTextViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.text_inscription_filter_level_1, "field 'mGradleFilterTextViews'", TextView.class));
    // Also the three colour views wired above: index 0 blue, 1 green, 2 red.
    target.mGradleColorFilterImageViews = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.image_inscription_filter_blue, "field 'mGradleColorFilterImageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.image_inscription_filter_green, "field 'mGradleColorFilterImageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.image_inscription_filter_red, "field 'mGradleColorFilterImageViews'", ImageView.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the fragment holds no views after release.
    target.mBlueInscriptionQuantityTextView = null;
    target.mGreenInscriptionQuantityTextView = null;
    target.mRedInscriptionQuantityTextView = null;
    target.mTotalLevelLayout = null;
    target.mTotalLevelTextView = null;
    target.mRecyclerView = null;
    target.mResetBtn = null;
    target.mSaveBtn = null;
    target.attributeLayout = null;
    target.mCommonAttrGridLayout = null;
    target.mAdventureAttrGridLayout = null;
    // The list fields are dropped whole; the views inside them are not touched.
    target.mInscriptionBlueItemViews = null;
    target.mInscriptionGreenItemViews = null;
    target.mInscriptionRedItemViews = null;
    target.mGradleFilterTextViews = null;
    target.mGradleColorFilterImageViews = null;

    // Listeners are removed before the references go: each handler captures target, so a view that
    // outlives the binding would otherwise still reach the fragment.
    level5FilterView.setOnClickListener(null);
    level5FilterView = null;
    level4FilterView.setOnClickListener(null);
    level4FilterView = null;
    level3FilterView.setOnClickListener(null);
    level3FilterView = null;
    level2FilterView.setOnClickListener(null);
    level2FilterView = null;
    level1FilterView.setOnClickListener(null);
    level1FilterView = null;
    // Colour views are released the same way.
    blueFilterView.setOnClickListener(null);
    blueFilterView = null;
    greenFilterView.setOnClickListener(null);
    greenFilterView = null;
    redFilterView.setOnClickListener(null);
    redFilterView = null;

    // Cleared last, which makes any later unbind throw.
    this.target = null;
  }
}
