/*
 * Robolectric checks of the network list adapter. They cover row counts and view types under
 * grouping, a prefix filter and an optional extra string argument; how an entry row binds its
 * state, color, validity, author and image; and that a matching file in the files directory
 * switches an entry to its downloaded state. The constructor arguments are the context, the prefix
 * (null for all), the grouping flag, two drawable ids and, optionally, the extra string.
 */
package de.talnolor.maps.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.maps.config.MapItem;
import de.talnolor.maps.config.OfflineMapEntry;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A null convertView makes the adapter build a fresh row each time.
     */
    private View row(NetworkListAdapter adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(context));
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsGroupsAndBindsEntries() {
        // No prefix with grouping yields five rows; positions 0 and 3 carry group titles and
        // position 1 is an entry.
        NetworkListAdapter adapter = new NetworkListAdapter(context, null, true, 0, 0);
        assertEquals(5, adapter.getCount());
        assertEquals("Baden-Württemberg", text(row(adapter, 0), R.id.text_network_title));
        assertEquals("Maps", text(row(adapter, 3), R.id.text_network_title));

        View line = row(adapter, 1);
        assertEquals("Tuttlingen", text(line, R.id.text_network_title));
        // Without a local file, the state offers a download with its size and uses the available
        // color.
        assertEquals("Download (12.0 MB)", text(line, R.id.text_network_state));
        assertEquals(context.getColor(R.color.haf_map_download_available),
                ((TextView) line.findViewById(R.id.text_network_state)).getCurrentTextColor());
        // The month is matched by \S+, so the check passes whatever the locale's month name is.
        assertTrue(text(line, R.id.text_network_validation).matches("Valid since 1\\. \\S+ 2026"));
        assertEquals("By Talnolor", text(line, R.id.text_network_author));
        // A row from position 4 is passed as convertView for position 1, so binding must set
        // validation and author back to VISIBLE rather than keep the recycled row's state.
        View recycled = adapter.getView(1, row(adapter, 4), new FrameLayout(context));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.text_network_validation).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.text_network_author).getVisibility());
    }

    @Test
    public void prefixFiltersGroups() {
        // The prefix "ch" leaves one entry, and without grouping there is no header and only one
        // view type.
        NetworkListAdapter adapter = new NetworkListAdapter(context, "ch", false, 0, 0);
        assertEquals(1, adapter.getCount());
        assertEquals("Schaffhausen", ((OfflineMapEntry) adapter.getItem(0)).getTitle());
        assertEquals(1, adapter.getViewTypeCount());
    }

    @Test
    public void webViewRowsComeFirstAndNeedTwoWhenGrouping() {
        // With "TWO" and grouping, the rows are a disabled row of type 1, an enabled row of type 2
        // showing a title and a validation text, another type 1 row, and then the type 0 entry.
        NetworkListAdapter adapter = new NetworkListAdapter(context, "ch", true, 0, 0, "TWO");
        assertEquals(4, adapter.getCount());
        assertEquals(3, adapter.getViewTypeCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertFalse(adapter.isEnabled(0));
        assertEquals("Talnolor", text(row(adapter, 0), R.id.text_network_title));
        assertEquals(2, adapter.getItemViewType(1));
        assertTrue(adapter.isEnabled(1));
        View webView = row(adapter, 1);
        assertEquals("Maps", text(webView, R.id.text_network_title));
        assertEquals("Talnolor", text(webView, R.id.text_network_validation));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(0, adapter.getItemViewType(3));

        // With "ONE", grouping gives two rows and two view types, while the ungrouped list puts a
        // type 2 row first and declares three view types.
        NetworkListAdapter single = new NetworkListAdapter(context, "ch", true, 0, 0, "ONE");
        assertEquals(2, single.getCount());
        assertEquals(2, single.getViewTypeCount());
        NetworkListAdapter ungrouped = new NetworkListAdapter(context, "ch", false, 0, 0, "ONE");
        assertEquals(2, ungrouped.getItemViewType(0));
        assertEquals(3, ungrouped.getViewTypeCount());
    }

    @Test
    public void entryWithItsFileShowsActiveState() throws Exception {
        // Creating the entry's .map file in the files directory is enough for the row to show the
        // downloaded text with its size and the complete color.
        assertTrue(new File(context.getFilesDir(), "ch_schaffhausen.map").createNewFile());
        NetworkListAdapter adapter = new NetworkListAdapter(context, "ch", false, 0, 0);
        TextView state = row(adapter, 0).findViewById(R.id.text_network_state);
        assertEquals("Downloaded (4.0 MB)", state.getText().toString());
        assertEquals(context.getColor(R.color.haf_map_download_complete), state.getCurrentTextColor());
    }

    @Test
    public void imageIsPlaceholderFallbackOrPreview() {
        int fallback = android.R.drawable.ic_menu_help;
        // A nonzero first drawable id shows in the preview with CENTER scaling.
        NetworkListAdapter withPlaceholder = new NetworkListAdapter(context, "bw", false, android.R.drawable.ic_menu_report_image, fallback);
        assertEquals(ImageView.ScaleType.CENTER, ((ImageView) row(withPlaceholder, 0).findViewById(R.id.image_network_preview)).getScaleType());

        // With that id set to 0, row 0 gets a real preview drawable scaled with FIT_CENTER, while
        // row 1 is shown with CENTER scaling.
        NetworkListAdapter adapter = new NetworkListAdapter(context, "bw", false, 0, fallback);
        ImageView preview = row(adapter, 0).findViewById(R.id.image_network_preview);
        assertEquals(ImageView.ScaleType.FIT_CENTER, preview.getScaleType());
        assertNotNull(preview.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER, ((ImageView) row(adapter, 1).findViewById(R.id.image_network_preview)).getScaleType());
    }
}
