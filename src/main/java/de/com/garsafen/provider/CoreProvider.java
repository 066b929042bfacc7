package de.com.garsafen.provider;

public class CoreProvider extends AbstractPluginProvider {
    
    /**
     * Picks de.com/garsafen-core.nbm and the suffix of the unique name.
     */
    private static final String UNIQUE_NAME = "garsafen-core";
    
    @Override
    protected String getUniqueProviderName() {
        return UNIQUE_NAME;
    }
}
