/*
 * Stand-in for the host application's API: reads stored settings.
 */
package de.janitza.pasw.configuration.spi;

public interface IConfigLoader {

    /**
     * The stored value of key, or defaultValue when none is stored.
     */
    String getValue(String key, String defaultValue);
}
