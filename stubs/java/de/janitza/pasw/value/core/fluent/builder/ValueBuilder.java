/*
 * Stand-in for the host application's API: the fluent value builder; it adds and removes tags on
 * a copy of a value.
 */
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ValueBuilder implements IValueBuilder {

    private final String m_Name;
    private final String m_Unit;
    private final List<Object> m_Tags;

    private ValueBuilder(String name, String unit, List<Object> tags) {
        m_Name = name;
        m_Unit = unit;
        m_Tags = new ArrayList<>(tags);
    }

    public static ValueBuilder of(IValue value) {
        return new ValueBuilder(value.getName(), value.getUnit(), value.getTags());
    }

    public static ValueBuilder of(String name, String unit) {
        return new ValueBuilder(name, unit, List.of());
    }

    @Override
    public ValueBuilder tagged(Object tag) {
        if (!m_Tags.contains(tag)) {
            m_Tags.add(tag);
        }
        return this;
    }

    public ValueBuilder remove(Class<?> tagType) {
        m_Tags.removeIf(tagType::isInstance);
        return this;
    }

    @Override
    public IValue build() {
        return new Value(m_Name, m_Unit, List.copyOf(m_Tags));
    }

    private record Value(String getName, String getUnit, List<Object> getTags) implements IValue {
    }
}
