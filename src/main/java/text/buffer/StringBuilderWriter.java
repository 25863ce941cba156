/*
 * Writer that collects everything written into an in-memory StringBuilder, which toString returns
 * as one string.
 */
package text.buffer;

import java.io.Serializable;
import java.io.Writer;

public final class StringBuilderWriter extends Writer implements Serializable {

    public final StringBuilder buffer;

    public StringBuilderWriter() {
        // The initial capacity of 4 only sets the starting size; StringBuilder grows as text
        // arrives.
        buffer = new StringBuilder(4);
    }

    @Override
    public Writer append(final char value) {
        buffer.append(value);
        return this;
    }

    /**
     * close and flush do nothing, so the writer stays usable and its contents readable after
     * close.
     */
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    @Override
    public void write(final String value) {
        // A null string is ignored here, while append with a null CharSequence adds the text
        // "null", as StringBuilder does.
        if (value != null) {
            buffer.append(value);
        }
    }

    @Override
    public void write(final char[] value, final int offset, final int length) {
        if (value != null) {
            // offset and length must lie within the array, or StringBuilder throws
            // IndexOutOfBoundsException.
            buffer.append(value, offset, length);
        }
    }

    @Override
    public Writer append(final CharSequence value) {
        buffer.append(value);
        return this;
    }

    @Override
    public Writer append(final CharSequence value, final int start, final int end) {
        buffer.append(value, start, end);
        return this;
    }

}
