/*
 * Stand-in for the host application's API: tests on the tags of values.
 */
package de.janitza.pasw.value.core.fluent.relation;

import de.janitza.pasw.value.core.api.IValue;

import java.util.List;
import java.util.function.Predicate;

public final class RelationService {

    private RelationService() {
    }

    public static Predicate<IValue> hasTags(Object... tags) {
        return value -> value.getTags().containsAll(List.of(tags));
    }
}
