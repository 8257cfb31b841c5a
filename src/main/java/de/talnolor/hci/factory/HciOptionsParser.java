/*
 * Parses the json array with a plain Gson into HciOptionHandler objects. It then keeps only those
 * whose id appears in the offered list, keyed by that id.
 */
package de.talnolor.hci.factory;

import com.google.gson.Gson;
import de.talnolor.hci.handler.options.HciOptionHandler;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads HCI option definitions, a json array, into handlers keyed by option id. Only the options
 * that the configuration offers are kept, in the order of the file.
 */
public class HciOptionsParser {

    private List<String> offeredOptions;

    public HciOptionsParser(List<String> offeredOptions) {
        this.offeredOptions = offeredOptions;
    }

    public Map<String, HciOptionHandler> parse(Reader reader) {
        // LinkedHashMap keeps first-insertion order. If two entries share an id, the later one
        // replaces the earlier one's handler but takes over its position.
        Map<String, HciOptionHandler> handlers = new LinkedHashMap<>();
        for (HciOptionHandler handler : new Gson().fromJson(reader, HciOptionHandler[].class)) {
            if (offeredOptions.contains(handler.getId())) {
                handlers.put(handler.getId(), handler);
            }
        }
        return handlers;
    }
}
