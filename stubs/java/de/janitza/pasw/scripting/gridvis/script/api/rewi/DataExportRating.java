/*
 * Stand-in for the host application's API: how the recurring wizard rates a data export.
 */
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DataExportRating {
    Recommended
}
