/*
 * Stand-in for the host application's API: what an export does with an existing output file.
 */
package de.janitza.pasw.configurationitems.spi;

public enum FileAction {
    /** Writes a new file in place of an existing one. */
    OVERWRITE,
    /** Adds to an existing file. */
    UPDATE
}
