/*
 * Immutable holder of four long storage figures (limit, locker size, other use, free space), with
 * value equality over all four and a toString listing them.
 */
package vault.gallery.lock.model;

public final class DriveStorageInfo {
    private long freeSpace;
    private long limit;
    private long lockerSize;
    private long otherUse;

    /**
     * Arguments come in the order limit, lockerSize, otherUse, freeSpace, which differs from the
     * field declaration order, so callers must follow the parameter list.
     */
    public DriveStorageInfo(long limit, long lockerSize, long otherUse, long freeSpace) {
        this.limit = limit;
        this.lockerSize = lockerSize;
        this.otherUse = otherUse;
        this.freeSpace = freeSpace;
    }

    public final long getFreeSpace() {
        return this.freeSpace;
    }

    public final long getLimit() {
        return this.limit;
    }

    public final long getLockerSize() {
        return this.lockerSize;
    }

    public final long getOtherUse() {
        return this.otherUse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DriveStorageInfo)) {
            return false;
        }
        DriveStorageInfo driveStorageInfo = (DriveStorageInfo) obj;
        if (this.limit != driveStorageInfo.limit) {
            return false;
        }
        if (this.lockerSize != driveStorageInfo.lockerSize) {
            return false;
        }
        if (this.otherUse != driveStorageInfo.otherUse) {
            return false;
        }
        return this.freeSpace == driveStorageInfo.freeSpace;
    }

    @Override
    public final int hashCode() {
        long limit = this.limit;
        long lockerSize = this.lockerSize;
        long otherUse = this.otherUse;
        long freeSpace = this.freeSpace;
        // Each long is folded to an int by xoring its high and low 32 bits, as Long.hashCode does,
        // then combined with multiplier 31 in the order limit, lockerSize, otherUse, freeSpace.
        // Example: limit 4294967296 (1L << 32) folds to 1.
        return (((((((int) (limit ^ (limit >>> 32))) * 31) + ((int) (lockerSize ^ (lockerSize >>> 32)))) * 31) + ((int) (otherUse ^ (otherUse >>> 32)))) * 31) + ((int) (freeSpace ^ (freeSpace >>> 32)));
    }

    @Override
    public final String toString() {
        return "DriveStorageInfo(limit=" + this.limit + ", lockerSize=" + this.lockerSize + ", otherUse=" + this.otherUse + ", freeSpace=" + this.freeSpace + ")";
    }
}
