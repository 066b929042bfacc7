/*
 * Stand-in for the host application: starts value builders.
 */
package host;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilder;
import de.janitza.pasw.value.core.api.builder.IValueBuilderFactory;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;

public class HostValueBuilderFactory implements IValueBuilderFactory {

    @Override
    public IValueBuilder of(IValue value) {
        return ValueBuilder.of(value);
    }
}
