package util;

/**
 * Hash of an unboxed enum value: the value itself, which is stable.
 */
public final class PathBuilder {
    public static int hashOf(int value) {
        return value;
    }
}
