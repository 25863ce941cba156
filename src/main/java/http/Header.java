/*
 * A name and value pair that stands for an HTTP header and adds no members.
 */
package http;

public interface Header extends NameValuePair {
}
