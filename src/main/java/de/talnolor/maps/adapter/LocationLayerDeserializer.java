package de.talnolor.maps.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.talnolor.maps.pojo.LocationLayer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Deserializes the given json element to a {@link LocationLayer}. If the element has only one attribute
 * "id" the deserializer extracts the referenced {@link LocationLayer} from a map of all available
 * layers.
 * Layers, which should not be available in the layer list, can be created directly.
 */
public class LocationLayerDeserializer implements JsonDeserializer<LocationLayer> {

    private Map<String, LocationLayer> layers;

    private Gson gson;

    public LocationLayerDeserializer(Map<String, LocationLayer> layers) {
        this.layers = layers;
        gson = new Gson();
    }

    @Override
    public LocationLayer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.getAsJsonObject() == null) {
            return null;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // An object whose only member is "id" returns the layer held in the map, which is the same
        // instance for every reference, or null when the id is unknown.
        if (jsonObject.entrySet()
                      .size() == 1 && jsonObject.has("id")) {
            String layerId = jsonObject.get("id")
                                       .getAsString();
            return layers.get(layerId);
        } else {
            // Full objects are parsed with a plain Gson and are not added to the map.
            return gson.fromJson(json, LocationLayer.class);
        }
    }

}
