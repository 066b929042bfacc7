/*
 * Stand-in for the host application's API: stores settings.
 */
package de.janitza.pasw.configuration.spi;

public interface IConfigSaver {

    void putValue(String key, String value);
}
