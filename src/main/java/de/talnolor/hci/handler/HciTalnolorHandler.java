/*
 * Extends the common handler values with an Android context and a resource package name. It passes
 * no option handlers, so getOptionHandlers always returns null for this handler.
 */
package de.talnolor.hci.handler;

import android.content.Context;

import de.talnolor.utils.ClientInfo;
import de.talnolor.utils.HciRequestSettings;
import de.talnolor.utils.HciUserSettings;

/**
 * Handler of the main HCI service. It also keeps the context and the package that owns the app's
 * resources.
 */
public class HciTalnolorHandler extends HciHandler {

    private final Context context;

    /**
     * Held as given; nothing here checks that the package exists or matches the context.
     */
    private final String resourcePackage;

    public HciTalnolorHandler(String serverUrl, String language, HciRequestSettings requestSettings,
                    HciUserSettings userSettings, ClientInfo clientInfo,
                    Context context, String resourcePackage) {
        super(serverUrl, language, requestSettings, userSettings, clientInfo);
        this.context = context;
        this.resourcePackage = resourcePackage;
    }

    public Context getContext() {
        return context;
    }

    public String getResourcePackage() {
        return resourcePackage;
    }
}
