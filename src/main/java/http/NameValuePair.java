/*
 * A plain name and value, both strings; Header builds on it.
 */
package http;

public interface NameValuePair {

    String getName();

    String getValue();
}
