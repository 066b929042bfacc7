/*
 * Stand-in for the host application's API: the group that the recurring wizard files a data export under.
 */
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DataExportCategory {
    Others
}
