/*
 * Stand-in for the host application: makes the tags that bind values to devices.
 */
package host;

import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;

public class HostDeviceTagFactory implements IDeviceTagFactory {

    @Override
    public IDeviceTag getInstance(int device) {
        return new DeviceTag(device);
    }

    private record DeviceTag(int getDeviceId) implements IDeviceTag {
    }
}
