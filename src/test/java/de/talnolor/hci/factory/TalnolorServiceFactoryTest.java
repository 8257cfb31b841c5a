/*
 * Robolectric checks of the handler factory. The first test builds the main handler and compares
 * its server, language, settings, context, resource package and client info with fixed values. It
 * then confirms that every other factory method shares the server and auth type but builds its own
 * settings and client info objects. The second test checks that option handlers are loaded once,
 * keep their order and are shared by the City and O handlers.
 */
package de.talnolor.hci.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import de.talnolor.hci.handler.HciHandler;
import de.talnolor.hci.handler.HciTalnolorHandler;
import de.talnolor.hci.handler.options.HciOptionHandler;
import de.talnolor.utils.ClientInfo;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TalnolorServiceFactoryTest {

    /**
     * This is Robolectric's application context; the handler must keep this exact instance for the
     * assertSame below to pass.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void handlersCarryTheConfiguration() {
        // Sets the installed package's version name through the package manager shadow, so the
        // client info version has a known value to match.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "3.1";
        HciTalnolorHandler handler = TalnolorServiceFactory.createTalnolorHandler(context);
        assertEquals("http://localhost:8080/hci", handler.getServerUrl());
        assertEquals("eng", handler.getLanguage());
        assertEquals("AID", handler.getRequestSettings().getAuthType());
        assertEquals("TAL.1", handler.getRequestSettings().getExtension());
        assertEquals("PRIVATE", handler.getUserSettings().getUserType());
        assertSame(context, handler.getContext());
        assertEquals(context.getPackageName(), handler.getResourcePackage());
        ClientInfo clientInfo = handler.getClientInfo();
        assertEquals("TALNOLOR", clientInfo.getId());
        assertEquals("3.1", clientInfo.getVersion());
        assertEquals("talnolor", clientInfo.getName());
        // Only checks that both screen sides are positive, not their exact pixel counts.
        assertTrue(clientInfo.getScreenSize().x > 0 && clientInfo.getScreenSize().y > 0);

        for (HciHandler other : Arrays.asList(TalnolorServiceFactory.createGHandler(context),
                TalnolorServiceFactory.createCityHandler(context), TalnolorServiceFactory.createNHandler(context),
                TalnolorServiceFactory.createBHandler(context), TalnolorServiceFactory.createEHandler(context),
                TalnolorServiceFactory.createKHandler(context), TalnolorServiceFactory.createFHandler(context),
                TalnolorServiceFactory.createLHandler(context), TalnolorServiceFactory.createJHandler(context),
                TalnolorServiceFactory.createOHandler(context), TalnolorServiceFactory.createMHandler(context))) {
            assertEquals(handler.getServerUrl(), other.getServerUrl());
            assertEquals("AID", other.getRequestSettings().getAuthType());
            // assertNotSame on the settings and client info shows that each handler owns its
            // objects, so changing one handler's settings leaves the others alone.
            assertNotSame(handler.getRequestSettings(), other.getRequestSettings());
            assertNotSame(handler.getUserSettings(), other.getUserSettings());
            assertNotSame(handler.getClientInfo(), other.getClientInfo());
        }
    }

    @Test
    public void optionHandlersAreParsedOnceForCityAndO() {
        Map<String, HciOptionHandler> options = TalnolorServiceFactory.loadOptionHandlers(context);
        // Comparing the key lists checks their order too, so the returned map must keep insertion
        // order.
        assertEquals(Arrays.asList("maxChanges", "minChangeTime"), Arrays.asList(options.keySet().toArray()));
        assertEquals("maxChg", options.get("maxChanges").getKey());
        assertFalse(options.containsKey("bikeCarriage"));
        // assertSame shows that the second load returns the cached map rather than parsing it
        // again.
        assertSame(options, TalnolorServiceFactory.loadOptionHandlers(context));
        assertSame(options, TalnolorServiceFactory.createCityHandler(context).getOptionHandlers());
        assertSame(options, TalnolorServiceFactory.createOHandler(context).getOptionHandlers());
    }
}
