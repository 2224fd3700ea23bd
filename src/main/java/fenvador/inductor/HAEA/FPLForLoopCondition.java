/*
 * Loop condition for the iterative optimizer: each evaluate call counts one step and allows
 * another only while the stop flag is clear and the count is below maxIter. Every field is static,
 * so all instances, clones and resets share one counter, limit and flag.
 */
package fenvador.inductor.HAEA;

import unalcol.core.math.logic.Predicate;

/**
 * Implicit clause to determine the termination criterion (optimum or maximum
 * number of steps).
 *
 * @param <T> - type of the evaluated object
 */
public class FPLForLoopCondition<T> extends Predicate<T> implements Cloneable {

    public FPLForLoopCondition(int maxIter, boolean stopWithPerfecCover) {
        reset(maxIter, stopWithPerfecCover);
    }

    /**
     * The copy is built through the constructor, which calls reset and so zeroes the shared
     * counter and clears the stop flag.
     */
    public Object clone() {
        return new FPLForLoopCondition(maxIter, stopWithPerfecCover);
    }

    /**
     * The counter rises before the test, so after reset(3, ...) successive calls return true,
     * true, false, and iter then reads 3.
     */
    public boolean evaluate(T P) {
        iter++;
        return (!stop) && (iter < maxIter);
    }

    public boolean isStopWithPerfecCover() {
        return stopWithPerfecCover;
    }

    public void setStopWithPerfecCover(boolean stopWithPerfecCover) {
        this.stopWithPerfecCover = stopWithPerfecCover;
    }

    public static boolean isStop() {
        return stop;
    }

    public static void setStop(boolean stop) {
        FPLForLoopCondition.stop = stop;
    }

    public static int getIter() {
        return iter;
    }

    public void setHaea(FPLHAEA haea) {
        fplhaea = haea;
    }

    public void reset(int maxIter, boolean stopWithPerfecCover) {
        this.maxIter = maxIter;
        iter = 0;
        this.stopWithPerfecCover = stopWithPerfecCover;
        stop = false;
    }
    private static int maxIter = 1;
    private static int iter = 0;
    private static boolean stopWithPerfecCover = true;
    private static FPLHAEA fplhaea = null;
    private static boolean stop = false;
}
