/*
 * Stand-in for the host application's API: the tag that names the time base a value is stored in.
 */
package de.janitza.pasw.device.core.value.api.tag;

public interface ITimeBaseTag {
}
