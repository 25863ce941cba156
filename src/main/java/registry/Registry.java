/*
 * Stores RegistryEntry values in a concurrent map under lowercased keys.
 */
package registry;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class Registry {

    public final ConcurrentHashMap<String, RegistryEntry> entries = new ConcurrentHashMap<>();

    public final void register(String key, RegistryEntry value) {
        // Locale.ENGLISH keeps lowercasing independent of the device locale; keys that differ only
        // in case overwrite each other.
        entries.put(key.toLowerCase(Locale.ENGLISH), value);
    }
}
