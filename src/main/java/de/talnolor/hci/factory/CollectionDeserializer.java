/*
 * Turns a json array into an ArrayList. Each element is handed back to Gson's context with the
 * collection's declared element type, so any adapter registered for that type is applied.
 */
package de.talnolor.hci.factory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Deserializes a json array to a list whose elements go through the context, so adapters registered
 * for the element type apply.
 */
public class CollectionDeserializer implements JsonDeserializer<Collection<?>> {

    @Override
    public Collection<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A raw Collection has no type argument, so its elements fall back to Object and Gson
        // picks generic types such as maps and numbers.
        Type elementType = typeOfT instanceof ParameterizedType
                ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Object.class;
        Collection<Object> result = new ArrayList<>();
        // json must be an array; getAsJsonArray throws IllegalStateException otherwise.
        for (JsonElement element : json.getAsJsonArray()) {
            result.add(context.deserialize(element, elementType));
        }
        return result;
    }
}
