/*
 * An Iterator type for headers; being raw, it restricts no element type.
 */
package http;

import java.util.Iterator;

public interface HeaderIterator extends Iterator {
}
