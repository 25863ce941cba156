/*
 * Mutable colour and percentage pair in public fields, both defaulting to zero.
 */
package vault.gallery.lock.model;

public class ProgressItem {

    public int color;

    public float progressItemPercentage;
}
