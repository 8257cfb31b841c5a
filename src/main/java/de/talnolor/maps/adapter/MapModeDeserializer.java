package de.talnolor.maps.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.talnolor.maps.pojo.MapMode;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Deserializes the given json element to a {@link MapMode}. If the element has only one attribute
 * "id" the deserializer extracts the referenced {@link MapMode} from a map of all available
 * modes.
 * Modes, which should not be available in the mode list, can be created directly.
 */
public class MapModeDeserializer implements JsonDeserializer<MapMode> {

    private Map<String, MapMode> mapModes;

    private Gson gson;

    public MapModeDeserializer(Map<String, MapMode> mapModes) {
        this.mapModes = mapModes;
        gson = new Gson();
    }

    @Override
    public MapMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.getAsJsonObject() == null) {
            return null;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // An object whose only member is "id" returns the mode held in the map, which is shared by
        // every reference, or null for an unknown id.
        if (jsonObject.entrySet()
                      .size() == 1 && jsonObject.has("id")) {
            String modeId = jsonObject.get("id")
                                      .getAsString();
            return mapModes.get(modeId);
        } else {
            // Full objects are parsed with a plain Gson and are not added to the map.
            return gson.fromJson(json, MapMode.class);
        }
    }

}
