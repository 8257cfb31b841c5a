/*
 * Adds an Android context to the common HCI handler values. The option map is stored as given, so
 * the caller's own map instance is what getOptionHandlers returns.
 */
package de.talnolor.hci.handler;

import android.content.Context;

import de.talnolor.hci.handler.options.HciOptionHandler;
import de.talnolor.utils.ClientInfo;
import de.talnolor.utils.HciRequestSettings;
import de.talnolor.utils.HciUserSettings;

import java.util.Map;

/**
 * Handler of the HCI city service. It takes the option handlers and an optional context.
 */
public class HciCityHandler extends HciHandler {

    /**
     * Kept as passed in; it may be null, and getContext then returns null, so callers must check
     * before use.
     */
    private final Context context;

    public HciCityHandler(String serverUrl, String language, HciRequestSettings requestSettings,
                    HciUserSettings userSettings, ClientInfo clientInfo,
                    Map<String, HciOptionHandler> optionHandlers, Context context) {
        super(serverUrl, language, requestSettings, userSettings, clientInfo, optionHandlers);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
