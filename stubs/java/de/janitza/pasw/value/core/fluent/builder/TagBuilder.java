/*
 * Stand-in for the host application's API: makes tags.
 */
package de.janitza.pasw.value.core.fluent.builder;

public final class TagBuilder {

    private TagBuilder() {
    }

    /**
     * A category tag, such as "Energy", "Power" or "NonDeducibleUnit".
     */
    public static Category category(String name) {
        return new Category(name);
    }

    public record Category(String name) {
    }
}
