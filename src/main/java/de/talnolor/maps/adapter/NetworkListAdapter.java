package de.talnolor.maps.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.talnolor.android.R;
import de.talnolor.app.AppSettings;
import de.talnolor.maps.config.MapItem;
import de.talnolor.maps.config.OfflineMapEntry;
import de.talnolor.maps.manager.OfflineMapManager;
import de.talnolor.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter for showing OfflineMapEntries in a ListView. Optionally the entries
 * will be grouped or only the entries with a certain prefix will be shown.
 */
public class NetworkListAdapter extends BaseAdapter {

    /**
     * Day, abbreviated month and four-digit year, using the default locale at the time the class
     * is loaded.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("d. MMM yyyy", Locale.getDefault());

    private Context context;

    private String prefix;

    private String keyPrefix;

    private boolean showGroups;

    private boolean hasWebViewItems;

    private int placeholderRes = 0;

    private int fallbackRes = 0;

    /**
     * Rows in display order: web view group header and entries first, then map groups and their
     * entries.
     */
    private List<Object> items = new LinkedList<>();

    /**
     * Indexes into items. getItemViewType depends on them, so they must stay in step with items.
     */
    private List<Integer> groupPositions = new LinkedList<>();

    private List<Integer> webViewPositions = new LinkedList<>();

    public NetworkListAdapter(Context context, String prefix, boolean groups, int placeholderRes, int fallbackRes) {
        this(context, prefix, groups, placeholderRes, fallbackRes, null);
    }

    /**
     * Constructor
     *
     * @param context     app context
     * @param prefix      filters offline map entries by this prefix. All entries with this prefix are shown.
     * @param groups      flag if entries with a display name should be grouped by it
     * @param placeholder id of placeholder drawable
     * @param fallback    id of drawable shown when an entry has no preview image
     * @param keyPrefix   optional prefix to get additional webview entries from the app settings
     */
    public NetworkListAdapter(Context context, String prefix, boolean groups, int placeholder, int fallback, String keyPrefix) {
        this.context = context;
        this.prefix = prefix;
        this.keyPrefix = keyPrefix;
        showGroups = groups;
        this.placeholderRes = placeholder;
        this.fallbackRes = fallback;

        loadItems();
    }

    /**
     * Loads the entries and groups from the OfflineMapManager, and adds additional webviews specified in the app settings.
     */
    private void loadItems() {
        // The lists are rebuilt, not cleared, before reloading.
        items = new LinkedList<>();
        groupPositions = new LinkedList<>();
        webViewPositions = new LinkedList<>();
        if (!TextUtils.isEmpty(keyPrefix)) {
            // The web view header is added only when the setting names a string resource that
            // actually exists.
            if (showGroups && resolveStringId(AppSettings.getInstance().getString(keyPrefix + "_WEBVIEW_GROUP_KEY_NAME", null)) != 0) {
                items.add(new WebViewGroupItem(context, resolveStringId(AppSettings.getInstance().getString(keyPrefix + "_WEBVIEW_GROUP_KEY_NAME", null))));
                groupPositions.add(items.size() - 1);
            }
            // Entries are read for consecutive indexes 0, 1, 2 and so on, stopping at the first
            // missing key. With ENTRY0, ENTRY1 and ENTRY3 configured, ENTRY3 is never read.
            for (int i = 0; AppSettings.getInstance().has(keyPrefix + "_WEBVIEW_ENTRY" + i); i++) {
                String[] entry = AppSettings.getInstance().getStringArray(keyPrefix + "_WEBVIEW_ENTRY" + i, "");
                String url = AppSettings.getInstance().getValue(keyPrefix + "_WEBVIEW_ENTRY_URL" + i);
                // make sure we have configured all necessary strings
                if (entry != null && entry.length == 2 && resolveStringId(entry[0]) != 0 && resolveStringId(entry[1]) != 0 && !TextUtils.isEmpty(url)) {
                    items.add(new NetworkEntry(context, resolveStringId(entry[0]), resolveStringId(entry[1]), url));
                    webViewPositions.add(items.size() - 1);
                }
            }
            // add this to the items if more than one
            if (showGroups && items.size() < 2) {
                items.clear();
                webViewPositions.clear();
            }
        }
        // Computed before any map rows are added, so it reflects only the web view rows.
        hasWebViewItems = items.size() > 0;

        // load all entries and groups
        for (Map.Entry<String, MapItem> mapGroup : OfflineMapManager.getGroups(context).entrySet()) {
            // A null prefix shows every group. Otherwise groups whose key does not start with the
            // prefix are skipped.
            if (prefix != null && !mapGroup.getKey()
                                           .startsWith(prefix)) {
                continue;
            }
            if (showGroups) {
                // add item as a viewgroup
                items.add(mapGroup.getValue());
                groupPositions.add(items.size() - 1);
            }
            // add networks under this group to items
            items.addAll(OfflineMapManager.getEntries(context, mapGroup.getKey()));
        }
    }

    /**
     * Refreshes the listed entries and groups.
     */
    public void refresh() {
        loadItems();
    }

    @Override
    public int getViewTypeCount() {
        // The count must exceed the highest view type in use: web view rows are type 2, else one
        // type for map entries plus one for headers when grouping.
        return hasWebViewItems ? 3 : 1 + (showGroups ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is a header, 2 a web view row, 0 a map entry. Header positions are checked first.
        return groupPositions.contains(position) ? 1 : (webViewPositions.contains(position) ? 2 : 0);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked.
        return !(getItemViewType(position) == 1);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The layout is chosen by view type. Views not present in that layout stay null in the
        // holder, which is why every bind method checks for null.
        if (view == null) {
            // initialize row layout
            int resId = (getItemViewType(position) == 1 ? R.layout.haf_view_network_group
                    : (getItemViewType(position) == 2 ? R.layout.haf_view_network_webview : R.layout.haf_view_network_line));
            view = LayoutInflater.from(context).inflate(resId, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.image = view.findViewById(de.talnolor.common.R.id.image_network_preview);
            holder.title = view.findViewById(de.talnolor.common.R.id.text_network_title);
            holder.state = view.findViewById(de.talnolor.common.R.id.text_network_state);
            holder.validation = view.findViewById(de.talnolor.common.R.id.text_network_validation);
            holder.author = view.findViewById(de.talnolor.common.R.id.text_network_author);
            holder.progress = view.findViewById(de.talnolor.common.R.id.progress_network_loading);
            view.setTag(holder);
        }

        // bind entry to view
        Object item = getItem(position);
        ViewHolder holder = (ViewHolder) view.getTag();
        // The cast follows the view type: 0 is an OfflineMapEntry, 2 a NetworkEntry, and headers
        // are MapItems.
        if (getItemViewType(position) == 0) {
            bindNetworkItem(holder, (OfflineMapEntry) item);
        } else if (getItemViewType(position) == 2) {
            bindWebViewItem(holder, (NetworkEntry) item);
        } else {
            bindSimpleItem(holder, (MapItem) item);
        }
        return view;
    }

    /**
     * Binds group data to the network list view.
     *
     * @param holder views of the list item
     * @param item   item to bind
     */
    private void bindSimpleItem(ViewHolder holder, MapItem item) {
        if (holder.title != null) {
            if (item.getTitle() != null) {
                holder.title.setText(item.getTitle());
            } else {
                holder.title.setText(item.getDefaultTitle());
            }
        }
    }

    /**
     * Binds network data to the network list view.
     *
     * @param holder views of the list item
     * @param item   item to bind
     */
    private void bindNetworkItem(ViewHolder holder, OfflineMapEntry item) {
        Resources res = context.getResources();

        if (holder.image != null) {
            // set preview image
            Drawable previewImage = item.getPreviewImage();
            // load place holder image if given, else try to load preview images
            if (placeholderRes != 0) {
                holder.image.setImageResource(placeholderRes);
                holder.image.setScaleType(ImageView.ScaleType.CENTER);
            } else if (fallbackRes != 0 && previewImage == null) {
                holder.image.setImageResource(fallbackRes);
                holder.image.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                holder.image.setImageDrawable(previewImage);
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
        if (holder.title != null) {
            // show title
            holder.title.setText(item.getTitle());
        }
        // show size or download status
        if (holder.state != null && item.getSize() > 0) {
            if (!item.isActive()) {
                holder.state.setText(
                        res.getString(de.talnolor.common.R.string.haf_network_state_inactive, item.getSize() / 1024.0 / 1024.0));
                holder.state.setTextColor(ContextCompat.getColor(context, de.talnolor.common.R.color.haf_map_download_available));
            } else {
                holder.state.setText(res.getString(de.talnolor.common.R.string.haf_network_state_active, item.getSize() / 1024.0 / 1024.0));
                holder.state.setTextColor(ContextCompat.getColor(context, de.talnolor.common.R.color.haf_map_download_complete));
            }
        } else if (holder.state != null) {
            holder.state.setText(null);
        }
        // show validity if given
        if (holder.validation != null) {
            if (item.getValidity() != null) {
                holder.validation.setText(res.getString(de.talnolor.common.R.string.haf_network_valid_since, dateFormat.format(item.getValidity()
                                                                                                                .getDate())));
                ViewUtils.setVisible(holder.validation, true);
            } else {
                ViewUtils.setVisible(holder.validation, false);
            }
        }
        // show author if given
        if (holder.author != null) {
            if (item.getAuthor() != null) {
                holder.author.setText(res.getString(de.talnolor.common.R.string.haf_network_author, item.getAuthor()));
                ViewUtils.setVisible(holder.author, true);
            } else {
                ViewUtils.setVisible(holder.author, false);
            }
        }
        // show progress if necessary
        ViewUtils.setVisible(holder.progress, item.isLoading());
    }

    /**
     * Binds web view entry data to the network list view.
     *
     * @param holder views of the list item
     * @param item   item to bind
     */
    private void bindWebViewItem(ViewHolder holder, NetworkEntry item) {
        if (holder.title != null) {
            // show title if not null
            if (item.getTitle() != null) {
                holder.title.setText(item.getTitle());
            }
        }
        if (holder.validation != null) {
            if (item.getSubtitle() != null) {
                holder.validation.setText(item.getSubtitle());
            }
        }
    }

    /**
     * Gets the string id of the string represented by its name
     *
     * @param name name of the string in the res folder
     * @return string id
     */
    private int resolveStringId(String name) {
        int id = 0;
        if (!TextUtils.isEmpty(name)) {
            String packageName = context.getApplicationInfo().packageName;
            id = context.getResources().getIdentifier(name, "string", packageName);
        }
        return id;
    }

    /**
     * Holds the views of a list row.
     */
    private class ViewHolder {
        ImageView image;

        TextView title;

        TextView state;

        TextView validation;

        TextView author;

        ProgressBar progress;
    }

    /**
     * Header row whose title comes from a string resource, so bindSimpleItem never falls back to
     * the default title.
     */
    private class WebViewGroupItem extends MapItem {

        private int textRes;

        public WebViewGroupItem(Context c, int textRes) {
            super(c, null);
            this.textRes = textRes;
        }

        @Override
        public String getTitle() {
            return NetworkListAdapter.this.context.getString(textRes);
        }
    }

    /**
     * Web view row. Title and subtitle are looked up from resources on every call.
     */
    public class NetworkEntry {

        private Context context;

        private int titleRes;

        private int subtitleRes;

        private String url;

        NetworkEntry(Context c, int titleRes, int subtitleRes, String url) {
            this.context = c;

            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.url = url;
        }

        public String getTitle() {
            return context.getString(titleRes);
        }

        String getSubtitle() {
            return context.getString(subtitleRes);
        }
    }

}
