package de.talnolor.maps.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.talnolor.hci.factory.CollectionDeserializer;
import de.talnolor.maps.pojo.LocationGroup;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

/**
 * Deserializes the given json element to a {@link LocationGroup}. If the element has only one attribute
 * "id" the deserializer extracts the referenced {@link LocationGroup} from a map of all available groups.
 */
public class LocationGroupDeserializer implements JsonDeserializer<LocationGroup> {

    private Map<String, LocationGroup> groups;

    private Gson gson;

    /**
     * Runtime type of ArrayList<LocationLayer>, so that layers go through the context and its
     * registered layer adapter can resolve id references.
     */
    private Type listType = new LocationLayerListTypeToken().getType();

    public LocationGroupDeserializer(Map<String, LocationGroup> groups) {
        this.groups = groups;
        // register collection type adapter
        gson = new GsonBuilder().registerTypeHierarchyAdapter(Collection.class, new CollectionDeserializer()).create();
    }

    @Override
    public LocationGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || json.getAsJsonObject() == null) {
            return null;
        }

        JsonObject jsonObject = json.getAsJsonObject();

        // An object whose only member is "id" is a reference to a known group.
        if (jsonObject.entrySet()
                      .size() == 1 && jsonObject.has("id")) {
            String id = jsonObject.get("id")
                                  .getAsString();
            // get group from map
            LocationGroup group = groups.get(id);

            // deserialize all layer in this group
            if (group != null && group.getLocationLayer() != null && !group.getLocationLayer()
                                                                           .isEmpty()) {
                group.setLocationLayer(context.deserialize(gson.toJsonTree(group.getLocationLayer()), listType));
            }

            return group;
        } else {
            return gson.fromJson(json, LocationGroup.class);
        }
    }

}
