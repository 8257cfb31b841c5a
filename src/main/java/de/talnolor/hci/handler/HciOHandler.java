/*
 * Builds a handler whose option handlers go to HciHandler unchanged. The map is stored by
 * reference and not copied, so later changes by the caller show through getOptionHandlers.
 */
package de.talnolor.hci.handler;

import de.talnolor.hci.handler.options.HciOptionHandler;
import de.talnolor.utils.ClientInfo;
import de.talnolor.utils.HciRequestSettings;
import de.talnolor.utils.HciUserSettings;

import java.util.Map;

/**
 * Handler of the HCI O service. It takes the option handlers, which may be null.
 */
public class HciOHandler extends HciHandler {

    public HciOHandler(String serverUrl, String language, HciRequestSettings requestSettings,
                    HciUserSettings userSettings, ClientInfo clientInfo,
                    Map<String, HciOptionHandler> optionHandlers) {
        super(serverUrl, language, requestSettings, userSettings, clientInfo, optionHandlers);
    }
}
