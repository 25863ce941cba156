package registry;

/**
 * A value that can be registered by name in a Registry.
 */
public interface RegistryEntry {
}
