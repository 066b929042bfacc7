/*
 * Stand-in for the host application's API: the tag that binds a value to a device.
 */
package de.janitza.pasw.device.core.value.api.tag;

public interface IDeviceTag {

    int getDeviceId();
}
