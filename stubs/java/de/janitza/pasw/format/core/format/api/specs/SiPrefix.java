/*
 * Stand-in for the host application's API: an SI prefix of a unit.
 */
package de.janitza.pasw.format.core.format.api.specs;

public enum SiPrefix {
    KILO("k");

    private final String m_Symbol;

    SiPrefix(String symbol) {
        m_Symbol = symbol;
    }

    public String getSymbol() {
        return m_Symbol;
    }
}
