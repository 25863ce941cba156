/*
 * Immutable generic pair holding two values of possibly different types, both set once in the
 * constructor.
 */
package pair;

public final class CachePair<FirstValue, SecondValue> {
    public final FirstValue first;

    public final SecondValue second;
    public CachePair(
      FirstValue firstValue,
      SecondValue secondValue
    ) {
        this.first = firstValue;
        this.second = secondValue;
    }

}
