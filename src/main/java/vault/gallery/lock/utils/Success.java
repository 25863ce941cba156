/*
 * Result subclass that wraps one payload. Its equality, hashing and readable string are all based
 * on that payload.
 */
package vault.gallery.lock.utils;

public final class Success extends Result {
    public final Object data;

    public Success(Object obj) {
        this.data = obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Success)) {
            return false;
        }
        Success success = (Success) other;
        // areEqual is null-safe, so two Success values that both hold null are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.data, success.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // A null payload hashes to 0, which keeps hashCode consistent with equals.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
