/*
 * Keeps the full generic ArrayList of LocationLayer type for Gson deserialization.
 */
package de.talnolor.maps.adapter;

import com.google.gson.reflect.TypeToken;
import de.talnolor.maps.pojo.LocationLayer;

import java.util.ArrayList;

class LocationLayerListTypeToken extends TypeToken<ArrayList<LocationLayer>> {}
