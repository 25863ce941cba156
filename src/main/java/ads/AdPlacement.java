/*
 * Immutable pairing of a placement key string with an integer ad type.
 */
package ads;

public final class AdPlacement implements AdSource {
    public final String key;
    public final int type;

    public AdPlacement(String key, int type) {
        this.type = type;
        this.key = key;
    }
}
