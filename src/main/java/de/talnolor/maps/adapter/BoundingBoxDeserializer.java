/*
 * The lookup map is held by reference, so boxes put into it after construction are still found. An
 * id missing from the map yields null, not an error.
 */
package de.talnolor.maps.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.talnolor.maps.pojo.BoundingBox;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Deserializes the given json element to a {@link BoundingBox}. If the element has only one attribute
 * "id" the deserializer extracts the referenced {@link BoundingBox} from a map of all available
 * bounding boxes.
 */
public class BoundingBoxDeserializer implements JsonDeserializer<BoundingBox> {

    private Map<String, BoundingBox> boundingBoxes;

    /**
     * A separate plain Gson, built once, parses full boxes. Parsing through the context would send
     * the element back to this deserializer and recurse without end. As a result, no adapters
     * registered elsewhere apply inside a fully parsed box.
     */
    private Gson gson;

    public BoundingBoxDeserializer(Map<String, BoundingBox> boundingBoxes) {
        this.boundingBoxes = boundingBoxes;
        gson = new Gson();
    }

    @Override
    public BoundingBox deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.getAsJsonObject() == null) {
            return null;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // Example: {"id":"de"} returns boundingBoxes.get("de"), while {"id":"de","name":"x"} has
        // two members and is parsed in full.
        if (jsonObject.entrySet()
                      .size() == 1 && jsonObject.has("id")) {
            String boxId = jsonObject.get("id")
                                     .getAsString();
            return boundingBoxes.get(boxId);
        } else {
            return gson.fromJson(json, BoundingBox.class);
        }
    }

}
