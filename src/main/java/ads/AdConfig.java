package ads;

import java.lang.ref.SoftReference;

/**
 * Mutable tracking context of a loaded native ad; d records the placement that showed it.
 */
public final class AdConfig {
    public SoftReference<AdSource> d;
}
