/*
 * The library reads which screen is showing through this interface and asks for another one; the
 * app decides how screens are actually shown.
 */
package de.talnolor.framework;

/**
 * Puts screens on display, implemented by the app.
 */
public interface ScreenNavigation {

    /**
     * @param includeDialogs whether a screen shown as a dialog counts
     * @return the screen on display, or null when there is none
     */
    Screen getCurrentScreen(boolean includeDialogs);

    void showScreen(Screen screen);
}
