/*
 * Builds the Swing editor for measure-value-type selection configuration items. getTargetClass
 * names the item type handled, and createNew returns a new panel bound to the given item.
 */
package de.com.garsafen.richclient.node;

import de.com.garsafen.core.api.IMeasureValueTypeSelectionConfigurationItem;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class MeasureValueTypeSelectionPanelComponentFactory implements IConfigSubComponentFactory {

    @Override
    public JComponent createNew(final IConfigurationItem configItem) {

        // This is checked only when assertions are enabled, because the panel is a Swing component
        // built on the event dispatch thread.
        assert SwingUtilities.isEventDispatchThread() : "must be run in EDT";
        final MeasureValueTypeSelectionPanel view = new MeasureValueTypeSelectionPanel();
        // An item of any other type fails here with ClassCastException. getTargetClass names the
        // only type this cast accepts.
        view.setConfiguration((IMeasureValueTypeSelectionConfigurationItem) configItem);

        return view;
    }

    @Override
    public Class<? extends IConfigurationItem> getTargetClass() {

        return IMeasureValueTypeSelectionConfigurationItem.class;
    }
}
