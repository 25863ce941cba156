/*
 * Holds ten mutable public fields, six booleans and four ints, each with a fixed starting value.
 */
package o9;

public final class a {
    public boolean a = false;

    public boolean b = true;

    public int d = 50;

    public boolean c = true;

    public boolean e = true;

    public int f = -1;

    public int g = -1;

    public int h = -1;

    public boolean i = true;

    public boolean j = true;
}
