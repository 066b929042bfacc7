/*
 * Stand-in for the host application's API: how many devices a data export takes.
 */
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DeviceSelectMode {
    Multi
}
