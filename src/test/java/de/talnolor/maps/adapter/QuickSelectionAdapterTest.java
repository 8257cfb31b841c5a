/*
 * Robolectric checks of the quick selection adapter, built from an AppController, items read from
 * JSON and a MapState. Layer items become check boxes whose label, zoom marker, icon and checked
 * state come from the layer and the state, and a click writes the selection back. TRAFFIC and TIME
 * become buttons with value summaries, VIEW_MODE becomes a check box, and other ids give no row.
 * The traffic dialog and the time screen are driven through to confirm that a choice reaches both
 * the state and the summary.
 */
package de.talnolor.maps.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;

import de.talnolor.android.R;
import de.talnolor.app.AppController;
import de.talnolor.framework.Screen;
import de.talnolor.framework.ScreenNavigation;
import de.talnolor.maps.config.MapState;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.screen.TimeSelectionScreen;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickSelectionAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final MapState mapState = new MapState();

    /**
     * Holds the screens passed to showScreen, in order; the time test reads the one the TIME
     * button opened.
     */
    private final List<Screen> shown = new ArrayList<>();

    private final AppController app = new AppController() {
        public Context getContext() {
            return context;
        }

        public ScreenNavigation getScreenNavigation() {
            // A new navigation object is made on each call, but all of them append to the same
            // list.
            return new ScreenNavigation() {
                public Screen getCurrentScreen(boolean includeDialogs) {
                    return null;
                }

                public void showScreen(Screen screen) {
                    shown.add(screen);
                }
            };
        }
    };

    private List<QuickSelectionItem> items(String json) {
        // Gson accepts the single-quoted JSON used throughout these tests.
        return Arrays.asList(new Gson().fromJson(json, QuickSelectionItem[].class));
    }

    private String summary(View button) {
        // Child 1 of a ComplexButton is its summary TextView.
        return ((TextView) ((ViewGroup) button).getChildAt(1)).getText().toString();
    }

    private int iconResId(View checkbox) {
        // Robolectric's drawable shadow reports the resource id that the left compound drawable
        // was made from.
        return shadowOf(((TextView) checkbox).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void rowsForLayersAndSettingsWriteTheMapState() {
        List<QuickSelectionItem> items = items("[{'layerRef': {'nameKey': 'haf_app_name'}}, {'settingsRef': {'id': 'TRAFFIC'}},"
                + " {'settingsRef': {'id': 'VIEW_MODE'}}, {'settingsRef': {'id': 'TIME'}}, {'settingsRef': {'id': 'OTHER'}}]");
        // Preselects the VIEW_MODE item so its check box starts checked.
        mapState.setSelected(items.get(2), true);
        QuickSelectionAdapter adapter = new QuickSelectionAdapter(app, items, mapState);
        // Five items give only four rows: the OTHER setting gets no row, and asking for index 4
        // returns null.
        assertEquals(4, adapter.getItemCount());
        assertNull(adapter.getItemView(4, null));

        ProductCheckBox layer = (ProductCheckBox) adapter.getItemView(0, null);
        assertEquals("Talnolor", layer.getText().toString());
        assertFalse(layer.isChecked());
        layer.performClick();
        assertTrue(mapState.isSelected(items.get(0)));

        // With no traffic value set, the TRAFFIC summary reads "Off"; the TIME summary reads
        // "Deactivated" while no time is set.
        assertEquals("Off", summary(adapter.getItemView(1, null)));
        ProductCheckBox viewMode = (ProductCheckBox) adapter.getItemView(2, null);
        assertTrue(viewMode.isChecked());
        // Clicking the preselected VIEW_MODE box clears its selection in MapState.
        viewMode.performClick();
        assertFalse(mapState.isSelected(items.get(2)));
        assertEquals("Deactivated", summary(adapter.getItemView(3, null)));
    }

    @Test
    public void layersAboveTheZoomAreMarked() {
        // At zoom 12, the layer with minimum 14 gets the " *" suffix but the one with 50 does not.
        // The first list reports isRestrictedByZoom true, and a single layer with minimum 12
        // reports false.
        mapState.setZoomLevel(12);
        QuickSelectionAdapter adapter = new QuickSelectionAdapter(app, items("[{'layerRef': {'nameKey': 'haf_app_name', 'minZoomlevel': 50}},"
                + " {'layerRef': {'nameKey': 'haf_app_name', 'minZoomlevel': 14}}]"), mapState);
        assertEquals("Talnolor", ((TextView) adapter.getItemView(0, null)).getText().toString());
        assertEquals("Talnolor *", ((TextView) adapter.getItemView(1, null)).getText().toString());
        assertTrue(adapter.isRestrictedByZoom());
        assertFalse(new QuickSelectionAdapter(app, items("[{'layerRef': {'nameKey': 'haf_app_name', 'minZoomlevel': 12}}]"), mapState).isRestrictedByZoom());
    }

    @Test
    public void iconComesFromIconKeyThenProductMaskThenPoiCategory() {
        // The icon comes from iconKey first, then productMask (mask 5 resolves to haf_prod_1 by
        // its lowest bit), then poiCategory. Mask 4 gives no icon even though a category is set,
        // and iconKey "none" with no mask falls through to the category after lower-casing.
        QuickSelectionAdapter adapter = new QuickSelectionAdapter(app, items("[{'layerRef': {'nameKey': 'x', 'iconKey': 'haf_ic_plus', 'productMask': 1}},"
                + " {'layerRef': {'nameKey': 'x', 'productMask': 5, 'poiCategory': ['parking']}}, {'layerRef': {'nameKey': 'x', 'productMask': 4, 'poiCategory': ['parking']}},"
                + " {'layerRef': {'nameKey': 'x', 'iconKey': 'none', 'poiCategory': ['PARKING']}}]"), mapState);
        assertEquals(R.drawable.haf_ic_plus, iconResId(adapter.getItemView(0, null)));
        assertEquals(R.drawable.haf_prod_1, iconResId(adapter.getItemView(1, null)));
        assertNull(((TextView) adapter.getItemView(2, null)).getCompoundDrawables()[0]);
        assertEquals(R.drawable.haf_poi_parking, iconResId(adapter.getItemView(3, null)));
    }

    @Test
    public void trafficChoiceIsStoredAndShown() {
        // A traffic value of 1 shows "Current" and checks dialog index 1; picking index 2 stores 2
        // and shows "Typical".
        mapState.setTrafficSituation(1);
        View button = new QuickSelectionAdapter(app, items("[{'settingsRef': {'id': 'TRAFFIC'}}]"), mapState).getItemView(0, null);
        assertEquals("Current", summary(button));
        button.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(2);
        assertEquals(2, mapState.getTrafficSituation());
        assertEquals("Typical", summary(button));
    }

    @Test
    public void pickedTimeReachesMapStateAndSummary() {
        View button = new QuickSelectionAdapter(app, items("[{'settingsRef': {'id': 'TIME'}}]"), mapState).getItemView(0, null);
        button.performClick();
        // The TIME button shows a TimeSelectionScreen, whose view children are the date picker,
        // the time picker and the confirm button, in that order.
        ViewGroup screen = (ViewGroup) ((TimeSelectionScreen) shown.get(0)).createView(context);
        ((DatePicker) screen.getChildAt(0)).updateDate(2026, Calendar.DECEMBER, 24);
        ((TimePicker) screen.getChildAt(1)).setHour(10);
        ((TimePicker) screen.getChildAt(1)).setMinute(30);
        screen.getChildAt(2).performClick();

        // The time is read back in the default time zone, the same one the screen used to build
        // it.
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(mapState.getTime().getTimestamp());
        assertEquals(24, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picked.get(Calendar.MINUTE));
        // The summary is checked only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TextFormatUtils.formatDateTime(context, mapState.getTime().getTimestamp(), false), summary(button));
    }
}
