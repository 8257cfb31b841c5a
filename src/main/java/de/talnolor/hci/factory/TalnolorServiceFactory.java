/*
 * Builds the handlers that send requests to the configured server, each from the same parts: the
 * server URL, a language string from resources, and new request settings, user settings and client
 * info. Each factory method builds these settings objects again on every call, so no two handlers
 * share an instance. Client info mixes configured values with device data and the current screen
 * size. Option handlers are parsed once from a raw resource, cached in a static field and given to
 * the city and O handlers.
 */
package de.talnolor.hci.factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import com.google.gson.JsonParseException;
import de.talnolor.hci.handler.HciCityHandler;
import de.talnolor.hci.handler.HciBHandler;
import de.talnolor.hci.handler.HciEHandler;
import de.talnolor.hci.handler.HciFHandler;
import de.talnolor.hci.handler.HciGHandler;
import de.talnolor.hci.handler.HciTalnolorHandler;
import de.talnolor.hci.handler.HciJHandler;
import de.talnolor.hci.handler.HciKHandler;
import de.talnolor.hci.handler.HciLHandler;
import de.talnolor.hci.handler.HciMHandler;
import de.talnolor.hci.handler.HciNHandler;
import de.talnolor.hci.handler.HciOHandler;
import de.talnolor.hci.handler.options.HciOptionHandler;
import de.talnolor.utils.ClientInfo;
import de.talnolor.utils.DeviceUtils;
import de.talnolor.utils.HciRequestSettings;
import de.talnolor.utils.HciUserSettings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

public class TalnolorServiceFactory {

    /**
     * Filled lazily by loadOptionHandlers. It stays null while parsing keeps failing, so each
     * later call tries the parse again.
     */
    private static Map<String, HciOptionHandler> optionHandlers;

    /**
     * Copies auth type, auth id, version and extension from the configuration into a fresh object
     * on every call.
     */
    private static HciRequestSettings createRequestSettings() {
        HciRequestSettings requestSettings = new HciRequestSettings();
        requestSettings.setAuthType(TalnolorConfigValues.getAuthType());
        requestSettings.setAuthId(TalnolorConfigValues.getAuthId());
        requestSettings.setVersion(TalnolorConfigValues.getVersion());
        requestSettings.setExtension(TalnolorConfigValues.getExtension());
        return requestSettings;
    }

    private static ClientInfo createClientInfo(Context context) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setId(TalnolorConfigValues.getClientId());
        // A configured client version wins. When none is set, the app version reported by
        // DeviceUtils is sent instead.
        if (TalnolorConfigValues.getClientVersion() != null) {
            clientInfo.setVersion(TalnolorConfigValues.getClientVersion());
        } else {
            clientInfo.setVersion(DeviceUtils.getAppVersion());
        }

        // The name is set only when one is configured; otherwise it keeps whatever default
        // ClientInfo has.
        if (TalnolorConfigValues.hasClientName()) {
            clientInfo.setName(TalnolorConfigValues.getClientName());
        }

        clientInfo.setPlatform(DeviceUtils.getPlatform(context));
        clientInfo.setOsVersion(DeviceUtils.getOsVersion());
        clientInfo.setUserAgent(DeviceUtils.getUserAgent(true));

        // Any exception while reading the display size is swallowed, leaving the screen size
        // unset, so a missing window service or display cannot stop handler creation.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point windowSize = new Point();
            display.getSize(windowSize);
            clientInfo.setScreenSize(windowSize);
        } catch (Exception e) {
            // ignore
        }
        return clientInfo;
    }

    /**
     * Copies every user field straight from the configuration into a new settings object per call.
     */
    private static HciUserSettings createUserSettings() {
        HciUserSettings userSettings = new HciUserSettings();
        userSettings.setUserId(TalnolorConfigValues.getUserId());
        userSettings.setUserName(TalnolorConfigValues.getUserName());
        userSettings.setUserType(TalnolorConfigValues.getUserType());
        userSettings.setUserGroup(TalnolorConfigValues.getUserGroup());
        userSettings.setUserProfile(TalnolorConfigValues.getUserProfile());
        userSettings.setUserFlags(TalnolorConfigValues.getUserFlags());
        return userSettings;
    }

    /**
     * Only this handler also gets the context and a resource package name.
     */
    public static HciTalnolorHandler createTalnolorHandler(Context context) {
        Resources res = context.getResources();
        // The package is looked up from the package that owns the app-name string resource.
        String resourcePackage = res.getResourcePackageName(R.string.haf_app_name);
        return new HciTalnolorHandler(TalnolorConfigValues.getServerUrl(),
                res.getString(R.string.haf_config_language_key3), createRequestSettings(), createUserSettings(),
                createClientInfo(context), context, resourcePackage);
    }

    public static HciGHandler createGHandler(Context context) {
        Resources res = context.getResources();
        return new HciGHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context));
    }

    /**
     * Receives the cached option handlers, which are null if parsing failed, plus a null last
     * argument.
     */
    public static HciCityHandler createCityHandler(Context context) {
        Resources res = context.getResources();
        return new HciCityHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context), loadOptionHandlers(context),
                null);
    }

    public static HciNHandler createNHandler(Context context) {
        Resources res = context.getResources();
        return new HciNHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context));
    }

    public static HciBHandler createBHandler(Context context) {
        Resources res = context.getResources();
        return new HciBHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context));
    }

    public static HciEHandler createEHandler(Context context) {
        Resources res = context.getResources();
        return new HciEHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context));
    }

    /**
     * Like the F and M handlers, this one takes an extra trailing argument that is passed as null
     * here.
     */
    public static HciKHandler createKHandler(Context context) {
        Resources res = context.getResources();
        return new HciKHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context), null);
    }

    public static HciFHandler createFHandler(Context context) {
        Resources res = context.getResources();
        return new HciFHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context), null);
    }

    public static HciLHandler createLHandler(Context context) {
        Resources res = context.getResources();
        return new HciLHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context));
    }

    public static HciJHandler createJHandler(Context context) {
        Resources res = context.getResources();
        return new HciJHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context));
    }

    /**
     * Shares the same cached option handler map as the city handler, not a copy parsed for this
     * call.
     */
    public static HciOHandler createOHandler(Context context) {
        Resources res = context.getResources();
        return new HciOHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context), loadOptionHandlers(context));
    }

    /**
     * Returns the cached map once a parse has succeeded. If reading or JSON parsing fails, the
     * error is logged and null is returned, and the city and O handlers are then built with null.
     */
    public static Map<String, HciOptionHandler> loadOptionHandlers(Context context) {
        // parsed once from the raw resource and cached afterwards
        if (optionHandlers == null) {
            // The parser is set up with the options config from the MainConfig singleton before it
            // reads the resource.
            HciOptionsParser optionsParser = new HciOptionsParser(MainConfig.getInstance().getHciOptionsConfig());
            // Try-with-resources closes the reader and the raw stream even when parse throws.
            try (Reader optionsReader = new InputStreamReader(context.getResources()
                                                                     .openRawResource(R.raw.haf_hci_connection_options))) {
                optionHandlers = optionsParser.parse(optionsReader);
            } catch (IOException | JsonParseException e) {
                Log.e("RequestOptions", "could not parse hci option handler", e);
            }
        }
        return optionHandlers;
    }

    public static HciMHandler createMHandler(Context context) {
        Resources res = context.getResources();
        return new HciMHandler(TalnolorConfigValues.getServerUrl(), res.getString(R.string.haf_config_language_key3),
                createRequestSettings(), createUserSettings(), createClientInfo(context), null);
    }
}
