/*
 * Immutable holder of per-service request values, set once by a subclass constructor and read back
 * through getters. Services without options use the five-argument constructor, which delegates to
 * the full one with a null option map, so getOptionHandlers returns null for them. All values are
 * stored and returned by reference, including the settings objects and the map.
 */
package de.talnolor.hci.handler;

import de.talnolor.hci.handler.options.HciOptionHandler;
import de.talnolor.utils.ClientInfo;
import de.talnolor.utils.HciRequestSettings;
import de.talnolor.utils.HciUserSettings;

import java.util.Map;

/**
 * Holds what an HCI service needs for its requests: server URL, language, request and user
 * settings, client info and, where the service takes them, the option handlers.
 */
public abstract class HciHandler {

    private final String serverUrl;

    private final String language;

    private final HciRequestSettings requestSettings;

    private final HciUserSettings userSettings;

    private final ClientInfo clientInfo;

    private final Map<String, HciOptionHandler> optionHandlers;

    protected HciHandler(String serverUrl, String language, HciRequestSettings requestSettings,
                         HciUserSettings userSettings, ClientInfo clientInfo) {
        // Delegating keeps every field assignment in the one full constructor, so a new field
        // needs setting in one place only.
        this(serverUrl, language, requestSettings, userSettings, clientInfo, null);
    }

    protected HciHandler(String serverUrl, String language, HciRequestSettings requestSettings,
                         HciUserSettings userSettings, ClientInfo clientInfo,
                         Map<String, HciOptionHandler> optionHandlers) {
        this.serverUrl = serverUrl;
        this.language = language;
        this.requestSettings = requestSettings;
        this.userSettings = userSettings;
        this.clientInfo = clientInfo;
        this.optionHandlers = optionHandlers;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getLanguage() {
        return language;
    }

    public HciRequestSettings getRequestSettings() {
        return requestSettings;
    }

    public HciUserSettings getUserSettings() {
        return userSettings;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    /**
     * May be null rather than an empty map, so callers must check before iterating.
     */
    public Map<String, HciOptionHandler> getOptionHandlers() {
        return optionHandlers;
    }
}
