// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.random;

/**
 * The one source of random numbers the inductor draws from.
 */
public class Random {

    private static final java.util.Random random = new java.util.Random();

    /** A number in [0, n); n must be positive. */
    public static int nextInt(int n) {
        return random.nextInt(n);
    }

    public static boolean nextBoolean() {
        return random.nextBoolean();
    }

    /** A number in [0, 1), used by HAEA to move the operator rates. */
    public static double nextDouble() {
        return random.nextDouble();
    }
}
