/*
 * The program's feature switches, read from the MIDlet's app properties.
 */
package unnamed;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    /**
     * True when the app property Extended-Features is "true".
     */
    public static boolean isExtendedEnabled() {
        return "true".equals(GameMidlet.getMidlet().getAppProperty("Extended-Features"));
    }
}
