/*
 * Stand-in for the host application's API: a shared plug-in could not be handed out.
 */
package de.janitza.pasw.sharedplugins.api.exceptions;

public class PluginException extends Exception {

    public PluginException(String message, Throwable cause) {
        super(message, cause);
    }
}
