/*
 * Builds a fixed list of views, one per quick-selection entry, all bound to the shared MapState.
 * Layer entries and the view-mode setting become checkboxes, while the traffic and time settings
 * become buttons. Every checkbox shares one listener, which reads the QuickSelectionItem stored in
 * the view tag and writes the new selection state into MapState. The time button opens a
 * time-selection screen. Its TimeSetListener stores the chosen time in MapState and then posts a
 * SummaryUpdater to the main thread to refresh the button text. The adapter also records whether
 * any layer was marked unavailable at the zoom level seen when it was built.
 */
package de.talnolor.maps.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppController;
import de.talnolor.common.R;
import de.talnolor.data.DateTime;
import de.talnolor.framework.Screen;
import de.talnolor.maps.config.MapState;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.maps.pojo.SettingsLayer;
import de.talnolor.maps.screen.TimeSelectionScreen;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.adapter.SingleChoiceButtonHandler;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.PoiCategoryResources;
import de.talnolor.utils.ProductResources;
import de.talnolor.utils.TextFormatUtils;

import java.util.LinkedList;
import java.util.List;

public class QuickSelectionAdapter extends CustomListAdapter
{
	AppController app;
	MapState mapState;
	
	/**
	 * Filled once by buildItems, so getItemView hands out the same view instances every time.
	 * Entries with neither a layer nor a settings reference, and settings with an unrecognised id,
	 * add no view.
	 */
	private List<View> items = new LinkedList<View>();
	
	/**
	 * Set only during buildItems, so it reflects the zoom level at construction time and does not
	 * follow later zoom changes.
	 */
	private boolean restrictedByZoom;

	public QuickSelectionAdapter(AppController app, List<QuickSelectionItem> quickSelections, MapState mapState)
	{
		this.app = app;
		this.mapState = mapState;
		
		// Runs last because buildItems reads app and mapState.
		buildItems(quickSelections);
	}

	public boolean isRestrictedByZoom()
	{
		return restrictedByZoom;
	}
	
	private void buildItems(List<QuickSelectionItem> quickSelections)
	{
		CheckedChangeListener checkedChangeListener = new CheckedChangeListener();
		Resources res = app.getContext().getResources();
		
		restrictedByZoom = false;
		for (QuickSelectionItem layer : quickSelections)
		{
			if (layer.getLayerRef() != null)
			{
				// A layer counts as disabled only if it has a minimum zoom that is above the
				// current zoom and below 50. For example, minimum 14 at zoom 12 is disabled,
				// minimum 14 at zoom 15 is not, and minimum 60 never is.
				boolean disabledByZoom = layer.getLayerRef().getMinZoomlevel() != null && layer.getLayerRef().getMinZoomlevel() > mapState.getZoomLevel() && layer.getLayerRef().getMinZoomlevel() < 50;
				if (disabledByZoom)
				{
					restrictedByZoom = true;
				}
				
				ProductCheckBox checkbox = new ProductCheckBox(app.getContext());

				// The name key is looked up as a string resource by name. If no such resource
				// exists the identifier is 0 and the checkbox text stays unset, so the " *" marker
				// is also lost.
				int resId = res.getIdentifier(layer.getLayerRef().getNameKey(), "string", app.getContext().getApplicationInfo().packageName);
				if (resId != 0)
				{
					checkbox.setText(res.getString(resId) + (disabledByZoom ? " *" : ""));
				}

				// The icon is picked in order: a drawable named by the icon key, then the product
				// mask's icon, then the first POI category's drawable. The POI fallback is reached
				// only when the product mask is null, not when the mask yields no icon.
				int productResId = 0;
				if (layer.getLayerRef().getIconKey() != null)
				{
					productResId = app.getContext().getResources().getIdentifier(layer.getLayerRef().getIconKey(), "drawable", app.getContext().getPackageName());
				}

				if (productResId == 0 && layer.getLayerRef().getProductMask() != null)
				{
					productResId = ProductResources.forProductMask(app.getContext(), layer.getLayerRef().getProductMask()).getIconResId();
				}
				else if (productResId == 0 && layer.getLayerRef().getPoiCategory() != null && !layer.getLayerRef().getPoiCategory().isEmpty())
				{
					PoiCategoryResources poi = new PoiCategoryResources(app.getContext(), layer.getLayerRef().getPoiCategory().get(0));
					productResId = poi.getDrawableResId();
				}

				if (productResId != 0)
				{
					checkbox.setProductIcon(productResId);

				}

				// The tag is the only link the shared listener has back to the item. The checked
				// state is set before the listener is attached, so the initial state is not
				// written back into MapState.
				checkbox.setTag(R.id.tag_mobilitymap_settings_data, layer);
				checkbox.setChecked(mapState.isSelected(layer));
				checkbox.setOnCheckedChangeListener(checkedChangeListener);

				items.add(checkbox);
			}
			else if (layer.getSettingsRef() != null)
			{
				addSettingsItem(layer, checkedChangeListener, mapState);
			}
		}
	}

	/**
	 * Chooses the view by the settings id. Any id other than TRAFFIC, VIEW_MODE or TIME adds
	 * nothing.
	 */
	private void addSettingsItem(QuickSelectionItem layer, ProductCheckBox.OnCheckedChangeListener checkedChangeListener, MapState mapState)
	{
		SettingsLayer settingsRef = layer.getSettingsRef();
		if ("TRAFFIC".equals(settingsRef.getId()))
		{
			ComplexButton button = (ComplexButton) View.inflate(app.getContext(), de.talnolor.android.R.layout.haf_view_mobilitymap_settings_button, null);
			button.setTitleText(R.string.haf_mobilitymap_traffic_situation);
			button.setLeftImage(de.talnolor.android.R.drawable.haf_ic_traffic);
			new TrafficSituationSetting(app.getContext(), button);

			items.add(button);
		}
		else if ("VIEW_MODE".equals(settingsRef.getId()))
		{
			ProductCheckBox checkbox = new ProductCheckBox(app.getContext());
			checkbox.setTag(R.id.tag_mobilitymap_settings_data, layer);
			// Uses the same tag and shared listener as layer checkboxes, so toggling it also goes
			// through mapState.setSelected.
			checkbox.setChecked(mapState.isSelected(layer));
			checkbox.setText(R.string.haf_mobilitymap_view_mode);
			checkbox.setProductIcon(de.talnolor.android.R.drawable.haf_ic_plus);
			checkbox.setOnCheckedChangeListener(checkedChangeListener);

			items.add(checkbox);
		}
		else if ("TIME".equals(settingsRef.getId()))
		{
			ComplexButton button = (ComplexButton) View.inflate(app.getContext(), de.talnolor.android.R.layout.haf_view_mobilitymap_settings_button, null);
			button.setLeftImage(de.talnolor.android.R.drawable.haf_ic_dialog_time);
			button.setTitleText(R.string.haf_mobilitymap_time);
			
			// Shows the formatted timestamp when a time is set, otherwise the deactivated text.
			// SummaryUpdater repeats the same rule after a time is chosen.
			if (mapState.getTime() != null)
			{
				button.setSummaryText(TextFormatUtils.formatDateTime(app.getContext(), mapState.getTime().getTimestamp(), false));
			}
			else
			{
				button.setSummaryText(R.string.haf_mobilitymap_time_deactivated);
			}
			// The holder is not stored here; its constructor registers it as the button's click
			// listener, which keeps it reachable from the button.
			new TimeButtonHolder(button);
			
			items.add(button);
		}
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public View getItemView(int position, ViewGroup container)
	{
		// Out-of-range positions return null instead of throwing, and the container is not used.
		return position > -1 && position < getItemCount() ? items.get(position) : null;
	}

	@Override
	public View getHeaderView(ViewGroup container)
	{
		return null;
	}

	/**
	 * A single instance is shared by every checkbox. Views whose tag is not a QuickSelectionItem
	 * are ignored.
	 */
	private class CheckedChangeListener implements ProductCheckBox.OnCheckedChangeListener
	{

		@Override
		public void onCheckedChanged(View view, boolean isChecked)
		{
			Object o = view.getTag(R.id.tag_mobilitymap_settings_data);
			if (o instanceof QuickSelectionItem)
			{
				mapState.setSelected((QuickSelectionItem) o, isChecked);
			}
		}

	}
	
	private class TrafficSituationSetting extends SingleChoiceButtonHandler
	{
		TrafficSituationSetting(Context context, ComplexButton button)
		{
			super(context, button, de.talnolor.android.R.array.haf_names_traffic_situation, de.talnolor.android.R.array.haf_values_traffic_situation, R.string.haf_mobilitymap_traffic_situation);
			// The summary starts as the name from the names array that pairs with the current
			// MapState value in the values array.
			button.setSummaryText(TextFormatUtils.getNameForValue(getSelectedValue(), context.getResources().getStringArray(de.talnolor.android.R.array.haf_names_traffic_situation), context.getResources().getIntArray(de.talnolor.android.R.array.haf_values_traffic_situation)));
		}

		@Override
		protected int getSelectedValue()
		{
			return mapState.getTrafficSituation();
		}

		@Override
		protected void setSelectedValue(int which)
		{
			mapState.setTrafficSituation(which);
		}
	}
	
	class TimeButtonHolder implements View.OnClickListener
	{
		// enclosing adapter, read by the listeners created for this button
		final QuickSelectionAdapter adapter = QuickSelectionAdapter.this;
		
		ComplexButton button;
		
		TimeButtonHolder(ComplexButton button)
		{
			this.button = button;
			button.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			Screen currentScreen = app.getScreenNavigation().getCurrentScreen(false);
			// Opens the time screen with the current screen passed along. It starts from the map's
			// time, or from a fresh DateTime when none is set.
			app.getScreenNavigation().showScreen(new TimeSelectionScreen(app, currentScreen, new TimeSetListener(this), mapState.getTime() == null ? new DateTime() : mapState.getTime(), true));
		}
		
		final void updateSummary()
		{
			// Posting to the main looper makes the button update on the UI thread, whichever
			// thread delivered the new time.
			new Handler(Looper.getMainLooper()).post(new SummaryUpdater(this));
		}
	}
}
