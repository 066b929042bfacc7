/*
 * Stand-in for the host application's API: makes device tags; the host registers one in Lookup.
 */
package de.janitza.pasw.device.core.value.api.tag;

public interface IDeviceTagFactory {

    IDeviceTag getInstance(int device);
}
