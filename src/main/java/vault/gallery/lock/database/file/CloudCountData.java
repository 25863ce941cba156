/*
 * Immutable value holding three counts, total, remaining and completed; equality, hashing and
 * toString all use exactly those three.
 */
package vault.gallery.lock.database.file;

public final class CloudCountData {
    public final int total;

    public final int remaining;

    public final int completed;

    /**
     * Stores the counts as given; nothing checks remaining or completed against total.
     */
    public CloudCountData(final int total, final int remaining, final int completed) {
        this.total = total;
        this.remaining = remaining;
        this.completed = completed;
    }

    @Override
    public String toString() {
        // Prints, for example, CloudCountData(total=5, remaining=2, completed=3).
        return "CloudCountData(total=" + this.total + ", remaining=" + this.remaining + ", completed=" + this.completed + ')';
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CloudCountData)) return false;
        final CloudCountData that = (CloudCountData) other;
        if (this.total != that.total) return false;
        if (this.remaining != that.remaining) return false;
        if (this.completed != that.completed) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31: total 2, remaining 1 and completed 1 give
        // (2*31+1)*31+1 = 1954.
        int result = this.total;
        result = 31 * result + this.remaining;
        result = 31 * result + this.completed;
        return result;
    }
}
