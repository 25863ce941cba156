/*
 * An immutable protocol version whose name is fixed to HTTP; equality, hashing and the text form
 * use the name plus the major and minor numbers.
 */
package http;

import org.apache.http.util.Args;

import java.io.Serializable;

public abstract class ProtocolVersion implements Serializable, Cloneable {


    public final String protocol;


    public final int major;


    public final int minor;


    /**
     * Args.notNegative rejects a negative major or minor value with IllegalArgumentException.
     */
    public ProtocolVersion(int major, int minor) {
        this.protocol = "HTTP";

        Args.notNegative(major, "Protocol major version");
        this.major = major;

        Args.notNegative(minor, "Protocol minor version");
        this.minor = minor;
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any subclass instance qualifies, so two different ProtocolVersion subclasses with equal
        // fields compare as equal.
        if (!(obj instanceof ProtocolVersion)) {
            return false;
        }
        final ProtocolVersion that = (ProtocolVersion) obj;
        return  this.protocol.equals(that.protocol) &&
                (this.major == that.major) &&
                (this.minor == that.minor);
    }


    @Override
    public final int hashCode() {
        // Example: version 1.1 hashes to the protocol hash XOR 100000 XOR 1.
        return this.protocol.hashCode() ^ (this.major * 100000) ^ this.minor;
    }


    @Override
    public final String toString() {
        // Version 1.1 prints as HTTP/1.1.
        return protocol + '/' + Integer.toString(major) + '.' + Integer.toString(minor);
    }


}
