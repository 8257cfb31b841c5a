/*
 * Loads one named map configuration from raw JSON resources and caches it per key. Construction
 * first fills id-keyed tables of modes, HaitiLayers, location groups, location layers and bounding
 * boxes from common resource files. It then parses the map configuration files with Gson adapters
 * that were handed those tables, and keeps the match from the first file that contains a map with
 * the requested name. The getters read from that selected map and turn absent flags into fixed
 * defaults.
 */
package de.talnolor.maps.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import de.talnolor.android.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import de.talnolor.maps.UnknownMapConfigException;
import de.talnolor.maps.adapter.BoundingBoxDeserializer;
import de.talnolor.maps.adapter.HaitiLayerDeserializer;
import de.talnolor.maps.adapter.LocationGroupDeserializer;
import de.talnolor.maps.adapter.LocationLayerDeserializer;
import de.talnolor.maps.adapter.MapModeDeserializer;
import de.talnolor.maps.pojo.BoundingBox;
import de.talnolor.maps.pojo.HaitiLayer;
import de.talnolor.maps.pojo.LiveMap;
import de.talnolor.maps.pojo.LocationGroup;
import de.talnolor.maps.pojo.LocationLayer;
import de.talnolor.maps.pojo.MapCommons;
import de.talnolor.maps.pojo.MapConfigurations;
import de.talnolor.maps.pojo.MapMode;
import de.talnolor.maps.pojo.MobilityMap;
import de.talnolor.maps.pojo.NetworkHaitiLayer;
import de.talnolor.maps.pojo.Reachability;
import de.talnolor.utils.StringHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapConfig
{
	/**
	 * Shared by all callers and keyed by configuration name. A key whose construction throws is
	 * never stored, so the next call for it tries again.
	 */
	private static Map<String, MapConfig> instances = new HashMap<>();
	
	private String configKey;
	private de.talnolor.maps.pojo.Map config;
	
	private Map<String, MapMode> modes = new HashMap<>();
	private Map<String, HaitiLayer> haitiLayers = new HashMap<>();
	private Map<String, LocationGroup> locationGroups = new HashMap<>();
	private Map<String, LocationLayer> locationLayers = new HashMap<>();
	private Map<String, BoundingBox> boundingBoxes = new HashMap<>();
	
	public static MapConfig getInstance(Context context, String mapConfigKey)
	{
		MapConfig config = instances.get(mapConfigKey);
		if (config == null)
		{
			config = new MapConfig(context, mapConfigKey);
		}
		// Re-stores the entry even when it came from the cache, which leaves the map unchanged in
		// that case.
		instances.put(mapConfigKey, config);
		return config;
	}
	
	
	private MapConfig(Context context,String mapConfigKey)
	{
		this.configKey  = mapConfigKey;
		
		GsonBuilder builder = new GsonBuilder();
		// The tables are passed to the adapters while still empty; loadCommonConfigs fills them
		// before the main files are parsed.
		builder.registerTypeHierarchyAdapter(MapMode.class, new MapModeDeserializer(modes));
		builder.registerTypeHierarchyAdapter(HaitiLayer.class, new HaitiLayerDeserializer(haitiLayers));
		builder.registerTypeHierarchyAdapter(LocationGroup.class, new LocationGroupDeserializer(locationGroups));
		builder.registerTypeHierarchyAdapter(LocationLayer.class, new LocationLayerDeserializer(locationLayers));
		builder.registerTypeHierarchyAdapter(BoundingBox.class, new BoundingBoxDeserializer(boundingBoxes));
		Gson gson = builder.create();
		try
		{
			// load modes, layers first
			loadCommonConfigs(context);
			
			MapConfigurations cs;
			try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.haf_map_config)))
			{
				cs = gson.fromJson(reader, MapConfigurations.class);
			}
			// Every matching entry overwrites the previous one, so if a file names the same map
			// twice, the last one wins.
			for (de.talnolor.maps.pojo.Map c : cs.getMap())
			{
				if (c.getName().equals(mapConfigKey))
				{
					config = c;
				}
			}
			
			// Fallback files are tried in order: preview, picker, then UI test. The search stops
			// at the first file that has a match.
			if (config == null)
			{
				try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.haf_map_preview_config)))
				{
					cs = gson.fromJson(reader, MapConfigurations.class);
				}
				for (de.talnolor.maps.pojo.Map c : cs.getMap())
				{
					if (c.getName().equals(mapConfigKey))
					{
						config = c;
					}
				}
			}
			
			if (config == null)
			{
				try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.haf_map_picker_config)))
				{
					cs = gson.fromJson(reader, MapConfigurations.class);
				}
				for (de.talnolor.maps.pojo.Map c : cs.getMap())
				{
					if (c.getName().equals(mapConfigKey))
					{
						config = c;
					}
				}
			}

			if (config == null)
			{
				try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.haf_map_ui_test_config)))
				{
					cs = gson.fromJson(reader, MapConfigurations.class);
				}
				for (de.talnolor.maps.pojo.Map c : cs.getMap())
				{
					if (c.getName().equals(mapConfigKey))
					{
						config = c;
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while reading or parsing is reported as a JsonParseException with the
			// key, including a missing resource or a file that parses to null.
			throw new JsonParseException("invalid configuration for key: " + mapConfigKey, e);
		}
		
		if (config == null)
		{
			// Thrown outside the try block, so an unknown key surfaces as
			// UnknownMapConfigException rather than being wrapped.
			throw new UnknownMapConfigException(mapConfigKey);
		}
	}
	
	private void loadCommonConfigs(Context context) throws IOException
	{
		// Uses a plain Gson without the registered adapters, so the common files are parsed as
		// ordinary objects.
		Gson gson = new Gson();
		String[] commonFiles = new String[] {
				"haf_map_common_base",
				"haf_map_common"
		};
		for (String c : commonFiles)
		{
			loadCommonFile(gson, context, c);
		}
		
			
		// The literal splits into "tuttlingen" and "prod". This loads haf_map_common_tuttlingen
		// and haf_map_common_prod, then haf_map_common_tuttlingen_prod. Later files override
		// earlier entries that share an id.
		String[] parts = StringHelper.split("tuttlingen-prod", "-");
		for (String part : parts)
		{
			loadCommonFile(gson, context, "haf_map_common_" + part);
		}
		
		if (parts.length > 1)
		{
			loadCommonFile(gson, context, "haf_map_common_" + StringHelper.join(parts, "_"));
		}
		
	}
	
	private void loadCommonFile(Gson gson, Context context, String fileName) throws IOException
	{
		if (TextUtils.isEmpty(fileName))
		{
			return;
		}
		
		Resources res = context.getResources();
		int r = res.getIdentifier(fileName, "raw", context.getPackageName());
		// A resource name that does not exist resolves to 0 and is skipped silently, so each of
		// these files is optional.
		if (r == 0)
		{
			return;
		}
		MapCommons mapCommons;
		try (InputStreamReader reader = new InputStreamReader(res.openRawResource(r)))
		{
			mapCommons = gson.fromJson(reader, MapCommons.class);
		}
		
		if (mapCommons != null && mapCommons.getModes() != null)
		{
			for (MapMode m : mapCommons.getModes())
			{
				// Entries with a null or empty id are not registered. A repeated id replaces the
				// earlier entry.
				if (!TextUtils.isEmpty(m.getId()))
				{
					modes.put(m.getId(), m);
				}
			}
		}

		if (mapCommons != null && mapCommons.getHaitiLayers() != null)
		{
			for (HaitiLayer h : mapCommons.getHaitiLayers())
			{
				if (!TextUtils.isEmpty(h.getId()))
				{
					haitiLayers.put(h.getId(), h);
				}
			}
		}

		if (mapCommons != null && mapCommons.getLocationGroups() != null)
		{
			for (LocationGroup g : mapCommons.getLocationGroups())
			{
				if (!TextUtils.isEmpty(g.getId()))
				{
					locationGroups.put(g.getId(), g);
				}
				// Location layers nested inside a group are registered as well. Top-level location
				// layers handled below can then overwrite them by id.
				if (g.getLocationLayer() != null)
				{
					for (LocationLayer l : g.getLocationLayer())
					{
						if (!TextUtils.isEmpty(l.getId()))
						{
							locationLayers.put(l.getId(), l);
						}
					}
				}
			}
		}

		if (mapCommons != null && mapCommons.getLocationLayers() != null)
		{
			for (LocationLayer l : mapCommons.getLocationLayers())
			{
				if (!TextUtils.isEmpty(l.getId()))
				{
					locationLayers.put(l.getId(), l);
				}
			}
		}
		
		if (mapCommons != null && mapCommons.getBoundingBoxes() != null)
		{
			for (BoundingBox b : mapCommons.getBoundingBoxes())
			{
				if (!TextUtils.isEmpty(b.getId()))
				{
					boundingBoxes.put(b.getId(), b);
				}
			}
		}
	}
	
	public String getConfigKey()
	{
		return configKey;
	}
	
	public MobilityMap getMobilityMap()
	{
		return config.getMobilitymap();
	}
	
	public LiveMap getLiveMap()
	{
		return config.getLivemap();
	}
	
	public List<MapMode> getModes()
	{
		// Returns a new empty list rather than null when the map defines no modes.
		return config.getModes() != null ? config.getModes() : new ArrayList<MapMode>();
	}
	
	public MapMode getModeByNameKey(String mapKey)
	{
		List<MapMode> modeList = getModes();
		if (modeList != null)
		{
			for (MapMode mode : modeList)
			{
				if (mapKey.equals(mode.getNameKey()))
				{
					return mode;
				}
			}
		}
		
		// With no matching name key, this falls back to the first mode, or to null when there are
		// no modes.
		return modeList != null && !modeList.isEmpty() ? modeList.get(0) : null;
	}
	
	public boolean isTiltEnabled()
	{
		// A flag in this style is true only when the map sets it to true; an absent value means
		// false.
		return config.getTiltEnabled() != null && config.getTiltEnabled();
	}
	
	public boolean isRotationEnabled()
	{
		return config.getRotationEnabled() != null && config.getRotationEnabled();
	}
	
	public boolean isSettingsScreenEnabled()
	{
		return config.getSettingsScreenEnabled() != null && config.getSettingsScreenEnabled();
	}
	
	public boolean isSettingsScreenSinglePage()
	{
		return config.getSettingsScreenSinglePage() != null && config.getSettingsScreenSinglePage();
	}
	
	public boolean isLocationSearchEnabled()
	{
		// The opposite default: an absent value means true, and only an explicit false turns it
		// off.
		return config.getLocationSearchEnabled() == null || config.getLocationSearchEnabled();
	}
	
	public boolean isMarkPositionEnabled()
	{
		return config.getMarkPositionEnabled() != null && config.getMarkPositionEnabled();
	}
	
	public boolean isShowBoundingBoxEnabled()
	{
		return config.getShowBoundingBoxEnabled() != null && config.getShowBoundingBoxEnabled();
	}

	public boolean isCurrentPositionEnabled()
	{
		// Defaults to true when absent.
		return config.getCurrentPositionEnabled() == null || config.getCurrentPositionEnabled();
	}

	public boolean isSettingsButtonBarShortcut()
	{
		return config.getSettingsButtonBarShortcut() != null && config.getSettingsButtonBarShortcut();
	}

	public boolean isExternalProductFilterEnabled()
	{
		return config.getExternalProductFilterEnabled() != null && config.getExternalProductFilterEnabled();
	}

	public boolean isShowListFlyoutEnabled()
	{
		return config.getShowListFlyoutEnabled() != null && config.getShowListFlyoutEnabled();
	}

	public boolean isInitialZoomCurrentPositionEnabled()
	{
		// Defaults to true when absent.
		return config.getInitialZoomCurrentPositionEnabled() == null || config.getInitialZoomCurrentPositionEnabled();
	}

	public boolean isClearOnDestroy()
	{
		// Defaults to true when absent.
		return config.getClearOnDestroy() == null || config.getClearOnDestroy();
	}
	
	public BoundingBox getBoundingBox()
	{
		return config.getBoundingBox();
	}

	public BoundingBox getBoundingBoxMax() {
		return config.getBoundingBoxMax();
	}

	public Reachability getReachability()
	{
		return config.getReachability();
	}
	
	public boolean isSaveSettingsPersistent()
	{
		return config.getSaveSettingsPersistent();
	}
	
	public NetworkHaitiLayer getNetworkHaitiLayer()
	{
		// Prefers a network layer set on the map itself, then the one referenced by the live map,
		// and otherwise returns null.
		if (config.getNetworkLayer() != null)
		{
			return config.getNetworkLayer();
		}

		if (config.getLivemap() != null && config.getLivemap().getNetworkLayerRef() != null)
		{
			return config.getLivemap().getNetworkLayerRef();
		}
		
		return null;
	}
	
	public boolean isAugmentedRealityEnabled()
	{
		return config.getAugmentedRealityEnabled() != null && config.getAugmentedRealityEnabled();
	}
	
	@Deprecated
	public boolean isLiveMapDrawRealtimeHint()
	{
		return config.getLiveMapDrawRealtimeHint();
	}
	
	public boolean isShowTakeMeThere()
	{
		return config.getShowTakeMeThere() != null && config.getShowTakeMeThere();
	}

	public boolean isFlyoutsInitiallyExpanded()
	{
		return config.getFlyoutsInitiallyExpanded() != null && config.getFlyoutsInitiallyExpanded();
	}
	
	public String getConfigHash()
	{
		// The selected map's hashCode as a decimal string. matchesConfigHash compares against it.
		return String.valueOf(config.hashCode());
	}
	
	public boolean matchesConfigHash(String hash)
	{
		try
		{
			// The string is parsed as a long and compared with the int hash; for example "-123"
			// matches only when hashCode is -123. Non-numeric or null input throws
			// NumberFormatException and gives false.
			return Long.valueOf(hash) == config.hashCode(); 
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
	
	public String getConfigName()
	{
		return config.getName();
	}

	public boolean isLongClickEnabled() {
		// Defaults to true when absent.
		return config.getLongClickEnabled() == null || config.getLongClickEnabled();
	}
}
