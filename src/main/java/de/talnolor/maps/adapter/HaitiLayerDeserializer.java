/*
 * Looks up single-id references in a map held by reference, so layers added to it later are found
 * and an unknown id gives null. Any other object is parsed in full.
 */
package de.talnolor.maps.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.talnolor.maps.pojo.HaitiLayer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Deserializes the given json element to a {@link HaitiLayer}. If the element has only one attribute
 * "id" the deserializer extracts the referenced {@link HaitiLayer} from a map of all available
 * haiti layers.
 */
public class HaitiLayerDeserializer implements JsonDeserializer<HaitiLayer> {

    private Map<String, HaitiLayer> haitiLayers;

    /**
     * Built once and kept apart from Gson's context, because parsing through the context would
     * route the element back here and recurse forever.
     */
    private Gson gson;

    public HaitiLayerDeserializer(Map<String, HaitiLayer> haitiLayers) {
        this.haitiLayers = haitiLayers;
        gson = new Gson();
    }

    @Override
    public HaitiLayer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.getAsJsonObject() == null) {
            return null;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // {"id":"base"} is a reference. Adding any other member, even one whose value is json
        // null, makes the object a full definition.
        if (jsonObject.entrySet()
                      .size() == 1 && jsonObject.has("id")) {
            String layerId = jsonObject.get("id")
                                       .getAsString();
            // The map's own instance is returned as is, so every reference to the same id shares
            // one object.
            return haitiLayers.get(layerId);
        } else {
            // typeOfT keeps a subclass such as NetworkHaitiLayer
            return gson.fromJson(json, typeOfT);
        }
    }

}
