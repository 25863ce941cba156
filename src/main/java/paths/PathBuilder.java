package paths;

import java.io.File;

/**
 * Starts a path under the given directory: the directory and a separator.
 */
public final class PathBuilder {
    public static StringBuilder from(String directory) {
        return new StringBuilder(directory).append(File.separatorChar);
    }
}
