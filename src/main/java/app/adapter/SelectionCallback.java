/*
 * Declares no members; FileAdapter uses it only as the cast type for its music-mode row listener.
 */
package app.adapter;

public interface SelectionCallback
{
}
