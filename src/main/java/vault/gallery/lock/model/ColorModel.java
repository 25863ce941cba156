/*
 * Wraps a single colour int with value equality, a matching hash and a readable toString.
 */
package vault.gallery.lock.model;

import app.text.StringBuilderUtils;

public final class ColorModel {
    private int colorPrimary;

    public ColorModel(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public final int getColorPrimary() {
        return this.colorPrimary;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("ColorModel(colorPrimary="), this.colorPrimary, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorModel)) {
            return false;
        }
        return this.colorPrimary == ((ColorModel) obj).colorPrimary;
    }

    @Override
    public final int hashCode() {
        // The hash is the colour value itself, so equal models always share a hash.
        return this.colorPrimary;
    }
}
