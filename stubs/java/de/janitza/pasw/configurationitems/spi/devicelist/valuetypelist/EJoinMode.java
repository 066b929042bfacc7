/*
 * Stand-in for the host application's API: how the value lists of several devices are joined.
 */
package de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist;

public enum EJoinMode {
    /** A value that any one device has is offered. */
    UNION
}
