/*
 * Stand-in for the host application's API: the tag that names where a value comes from.
 */
package de.janitza.pasw.device.core.value.api.tag;

public interface ISourceTag {
}
