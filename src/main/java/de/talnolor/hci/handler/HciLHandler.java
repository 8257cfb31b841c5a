/*
 * Builds a handler without option handlers: the constructor forwards its five values to
 * HciHandler's shorter constructor, which stores null for the option map.
 */
package de.talnolor.hci.handler;

import de.talnolor.utils.ClientInfo;
import de.talnolor.utils.HciRequestSettings;
import de.talnolor.utils.HciUserSettings;

/**
 * Handler of the HCI L service.
 */
public class HciLHandler extends HciHandler {

    public HciLHandler(String serverUrl, String language, HciRequestSettings requestSettings,
                    HciUserSettings userSettings, ClientInfo clientInfo) {
        super(serverUrl, language, requestSettings, userSettings, clientInfo);
    }
}
