/*
 * Unchecked, so callers need not declare it. The message carries the requested key, and a null key
 * prints as "null".
 */
package de.talnolor.maps;

/**
 * Thrown when no map configuration file holds a map with the requested key.
 */
public class UnknownMapConfigException extends RuntimeException {

    public UnknownMapConfigException(String mapConfigKey) {
        super("unknown map configuration: " + mapConfigKey);
    }
}
