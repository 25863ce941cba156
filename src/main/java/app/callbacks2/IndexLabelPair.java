/*
 * Immutable pair of an int index and its String label.
 */
package app.callbacks2;

public final class IndexLabelPair {
    public final int index;
    public final String label;

    public IndexLabelPair(int i, String str) {
        this.index = i;
        this.label = str;
    }
}
