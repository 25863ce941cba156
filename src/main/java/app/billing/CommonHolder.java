package app.billing;

/**
 * Holds one x7.a reference, fixed at construction.
 */
public final class CommonHolder {
    public final x7.a common;

    public CommonHolder(x7.a common) {
        this.common = common;
    }
}
