package app.defaults;

/**
 * Payload of MultiRoleHandler's default kinds; it carries no state.
 */
public final class DefaultPayload {
}
