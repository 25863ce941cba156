/*
 * Attribute sink that works in one of two modes fixed by the constructor. Mode 0, from the
 * no-argument or int constructor, keeps attributes in its own ConcurrentHashMap. Mode 1 forwards
 * every setAttribute to the required next sink and keeps a second sink as defaults, which only
 * toString reads.
 */
package net.jalvovia;

import org.apache.http.util.Args;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpAttributes implements AttributeSink {
    public final AttributeSink next;
    public final Object store;
    public int mode;

    public HttpAttributes(AttributeSink next, AttributeSink store) {
        mode = 1;
        // Args.notNull throws IllegalArgumentException for a null next sink, which mode 1 depends
        // on for every call.
        Args.notNull(next, "HTTP context");
        this.next = next;
        this.store = store;
    }

    public HttpAttributes() {
        this(0);
    }

    public HttpAttributes(int ignored) {
        mode = 0;
        store = new ConcurrentHashMap<>();
        next = null;
    }

    @Override
    public void setAttribute(Object value, String key) {
        switch (mode) {
            case 0:
                Map<String, Object> map = (Map) this.store;
                // ConcurrentHashMap rejects null values, so a null value removes the key instead
                // of storing it.
                if (value != null) {
                    map.put(key, value);
                } else {
                    map.remove(key);
                }
                break;
            default:
                this.next.setAttribute(value, key);
                break;
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return ((Map) this.store).toString();
            default:
                return "[local: " + this.next + "defaults: " + ((AttributeSink) this.store) + "]";
        }
    }
}
