package app.billing;

/**
 * Holds one Function0 reference, fixed at construction.
 */
public final class CommonHolder {
    public final kotlin.jvm.functions.Function0 common;

    public CommonHolder(kotlin.jvm.functions.Function0 common) {
        this.common = common;
    }
}
