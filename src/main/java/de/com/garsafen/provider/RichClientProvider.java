package de.com.garsafen.provider;

public class RichClientProvider extends AbstractPluginProvider {
    
    /**
     * Picks de.com/garsafen-richclient.nbm and the suffix of the unique name.
     */
    private static final String UNIQUE_NAME = "garsafen-richclient";
    
    @Override
    protected String getUniqueProviderName( ) {
        return UNIQUE_NAME;
    }
}
