/*
 * Exercises the simulator hub: equipment slots and prices, the build tree of a composed item,
 * inscription levels and filters, and the logged-in personal simulations with their detail
 * screens. Before each test, setUp starts the server, loads the base configs and polls until both
 * the equipment data and the inscription data are present. Most steps click through the
 * ScreenTests helpers and then poll with runUntil or waitForView rather than idling once. The two
 * private helpers check a slot's remove mark and measure a view's horizontal centre on screen. The
 * @After logout clears the session after each test.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.detail.EquipmentSimulateDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.EquipmentSimulatorFragment;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.InscriptionDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.core.config.ConfigDataManager;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The simulator hub's equipment and inscription simulators on the honour data
 * the app loads at its start, and the personal simulations with their details, from the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class SimulatorActivityTest {

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
        ConfigDataManager.getInstance().loadBaseConfigs();
        ScreenTests.runUntil(() -> ConfigDataManager.getInstance().getData("equipment") != null
                && ConfigDataManager.getInstance().getData("inscription") != null);
    }

    @Test
    public void addedEquipmentTakesASlotAndCountsItsPrice() throws Exception {
        SimulatorActivity hub = Robolectric.buildActivity(SimulatorActivity.class).setup().get();
        View cell = (View) ScreenTests.waitForView(hub, "铁剑").getParent();
        ScreenTests.click(cell.findViewById(R.id.img_item_equipment_weapon_add));

        TextView amount = (TextView) hub.findViewById(R.id.text_equipment_weapon_amount);
        // The amount is matched only on its ending, two spaces and then 250, the same figure the
        // detail tree lists beside 铁剑; polling allows the update to come after the click.
        ScreenTests.runUntil(() -> amount.getText().toString().endsWith("  250"));
        // The first and sixth slots sharing a row checks that the slot strip is not wrapped at the
        // 360dp width set in @Config.
        assertTrue(ScreenTests.sameRow(hub.findViewById(R.id.ewiv_equipment_choose_1), hub.findViewById(R.id.ewiv_equipment_choose_6)));
        // Only a filled slot shows its remove mark.
        assertTrue(removeMarkShown(hub.findViewById(R.id.ewiv_equipment_choose_1)));
        assertFalse(removeMarkShown(hub.findViewById(R.id.ewiv_equipment_choose_2)));
    }

    @Test
    public void aBuiltEquipmentShowsItsPartsAndAttributes() throws Exception {
        SimulatorActivity hub = Robolectric.buildActivity(SimulatorActivity.class).setup().get();
        View cell = (View) ScreenTests.waitForView(hub, "无尽战刃").getParent();
        ScreenTests.click(cell.findViewById(R.id.sdv_item_equipment_weapon_icon));

        Fragment simulator = hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EquipmentSimulatorFragment).findFirst().get();
        DialogFragment dialog = (DialogFragment) simulator.getChildFragmentManager().findFragmentByTag("detail");
        View parts = dialog.getView().findViewById(R.id.llayout_equipment_detail_space_3);
        assertEquals(Arrays.asList("2950", "破军", "250", "铁剑"), ScreenTests.texts(parts));
        ViewGroup connector = (ViewGroup) ((ViewGroup) dialog.getView().findViewById(R.id.llayout_equipment_detail_space_2)).getChildAt(1);
        // Child 1 of space_2 is the connector; four children and a positive height mean it was
        // built and laid out, not left empty.
        assertTrue(connector.getChildCount() == 4 && connector.getHeight() > 0);
        // The item sits centred over its connector's stem.
        assertEquals(centreX(connector), centreX(dialog.getView().findViewById(R.id.sdv_dialog_equipment_detail_icon)), 1);
        // 破军's own parts: the first sits under the left end of 破军's connector.
        ViewGroup connector2 = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.getView().findViewById(R.id.llayout_equipment_detail_space_4)).getChildAt(0)).getChildAt(1);
        View column = ((ViewGroup) dialog.getView().findViewById(R.id.llayout_equipment_detail_space_5)).getChildAt(0);
        // The first column of space_5 holds 破军's two parts, each one a 250 and 铁剑 pair.
        assertEquals(Arrays.asList("250", "铁剑", "250", "铁剑"), ScreenTests.texts(column));
        assertEquals(centreX(connector2.getChildAt(2)), centreX(column.findViewById(R.id.sdv_dialog_equipment_detail_icon)), 1);
        View attributes = dialog.getView().findViewById(R.id.grid_equipment_detail_attrs);
        // The attribute texts themselves are the failure message, so if +210 is missing the report
        // shows which texts were there.
        assertTrue(ScreenTests.texts(attributes).toString(), ScreenTests.texts(attributes).contains("+210"));
    }

    @Test
    public void addedInscriptionCountsItsLevel() throws Exception {
        Intent intent = new Intent().putExtra("tab_id", 1);
        SimulatorActivity hub = Robolectric.buildActivity(SimulatorActivity.class, intent).setup().get();
        View cell = (View) ScreenTests.waitForView(hub, "梦魇").getParent();
        // Minus and plus in one row, and the level 5 and level 1 filters in one row, check that
        // these controls are not wrapped at 360dp.
        assertTrue(ScreenTests.sameRow(cell.findViewById(R.id.flayout_quantity_view_minus), cell.findViewById(R.id.flayout_quantity_view_plus)));
        assertTrue(ScreenTests.sameRow(hub.findViewById(R.id.text_inscription_filter_level_5), hub.findViewById(R.id.text_inscription_filter_level_1)));
        ScreenTests.click(cell.findViewById(R.id.flayout_quantity_view_plus));

        TextView level = (TextView) hub.findViewById(R.id.text_inscription_top_total_level);
        // The total is read straight after the click with no polling, so it has to be updated
        // within the click handling; one added 梦魇 gives 5.
        assertEquals("5", level.getText().toString());
    }

    @Test
    public void levelAndColourFiltersNarrowTheInscriptions() throws Exception {
        Intent intent = new Intent().putExtra("tab_id", 1);
        SimulatorActivity hub = Robolectric.buildActivity(SimulatorActivity.class, intent).setup().get();
        ScreenTests.waitForView(hub, "梦魇");
        final View list = hub.findViewById(R.id.recycler_inscription_content);
        // Each filter is worked out off the main thread, so each step waits for its own result.
        ScreenTests.click(hub.findViewById(R.id.text_inscription_filter_level_4));
        ScreenTests.runUntil(() -> !ScreenTests.texts(list).contains("梦魇"));
        ScreenTests.click(hub.findViewById(R.id.text_inscription_filter_level_5));
        ScreenTests.runUntil(() -> ScreenTests.texts(list).contains("梦魇"));
        ScreenTests.click(hub.findViewById(R.id.image_inscription_filter_red));
        // Both conditions are waited on together, so a list that still shows the level 5 result
        // cannot pass early.
        ScreenTests.runUntil(() -> ScreenTests.texts(list).contains("异变")
                && !ScreenTests.texts(list).contains("梦魇"));
    }

    /**
     * isShown is false when the mark or any of its ancestors is not visible; if the slot has no
     * such child, findViewById returns null and this call throws.
     */
    private static boolean removeMarkShown(View slot) {
        return slot.findViewById(R.id.img_view_equipment_close).isShown();
    }

    /**
     * Gives the horizontal centre in screen coordinates; for example, a screenX of 100 and a width
     * of 51 give 100 + 25 = 125, because integer division drops the half pixel.
     */
    private static int centreX(View view) {
        return ScreenTests.screenX(view) + view.getWidth() / 2;
    }

    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void hubOpensThePersonalSimulationsAndTheirDetails() throws Exception {
        ScreenTests.logIn();
        SimulatorActivity hub = Robolectric.buildActivity(SimulatorActivity.class).setup().get();
        ScreenTests.click(ScreenTests.waitForView(hub, hub.getString(R.string.personal_simulator)));
        PersonalSimulateActivity mine = ScreenTests.next(PersonalSimulateActivity.class);
        ScreenTests.click(ScreenTests.waitForView(mine, "破军"));
        EquipmentSimulateDetailActivity equipment = ScreenTests.next(EquipmentSimulateDetailActivity.class);
        assertEquals("1", equipment.getIntent().getStringExtra("id"));
        ScreenTests.waitForView(equipment, "唯一被动：攻击附带额外伤害\n唯一主动：短暂加速");
        assertFalse(removeMarkShown(equipment.findViewById(R.id.ewiv_equipment_choose_1)));
        ImageView divider = equipment.findViewById(R.id.img_equipment_simulate_divider);
        assertTrue(divider.isShown() && divider.getDrawable() != null);
        // The divider must span its parent's full width, not merely be visible with an image set.
        assertEquals(((View) divider.getParent()).getWidth(), divider.getWidth());

        ScreenTests.click(ScreenTests.waitForView(mine, mine.getString(R.string.tab_inscription_simulator)));
        ScreenTests.click(ScreenTests.waitForView(mine, "异变"));
        InscriptionDetailActivity inscription = ScreenTests.next(InscriptionDetailActivity.class);
        assertEquals("1", inscription.getIntent().getStringExtra("id"));
        ScreenTests.waitForView(inscription, "5级铭文：异变");
    }
}
