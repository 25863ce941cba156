/*
 * Result variant that carries a Throwable. Two ErrorResults are equal when their throwables are
 * equal.
 */
package vault.gallery.lock.utils;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends Result {
    public final Throwable throwable;

    public ErrorResult(Throwable th) {
        this.throwable = th;
    }

    public final boolean equals(Object object) {
        // The same instance falls through to the final return true.
        if (this == object) {
        } else if (!(object instanceof ErrorResult)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.throwable, ((ErrorResult) object).throwable)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Unlike equals, this dereferences the throwable, so a null throwable makes hashCode throw
        // a NullPointerException.
        return this.throwable.hashCode();
    }

    public final String toString() {
        return "Error(throwable=" + this.throwable + ")";
    }
}
