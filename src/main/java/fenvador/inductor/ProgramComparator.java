/*
 * Orders programs for sorting: higher covering first, then smaller maximum length, then smaller
 * constants factor. Programs equal on all three compare as 0.
 */
package fenvador.inductor;

import fenvador.interpreter.Program;

import java.util.Comparator;

public class ProgramComparator implements Comparator<Program> {

    @Override
    public int compare(Program p1, Program p2) {
        covering1 = p1.getCovering();
        covering2 = p2.getCovering();
        if (covering1 > covering2) {
            return -1;
        } else if (covering2 > covering1) {
            return 1;
        }

        // Length is computed only when coverings tie, because the method returns as soon as one
        // covering is greater.
        length1 = p1.calculateMaxLength();
        length2 = p2.calculateMaxLength();

        if (length1 < length2) {
            return -1;
        } else if (length2 < length1) {
            return 1;
        }

        factor1 = p1.calculateConstantsFactor();
        factor2 = p2.calculateConstantsFactor();

        if (factor1 < factor2) {
            return -1;
        } else if (factor2 < factor1) {
            return 1;
        }

        return 0;
    }
    /**
     * These scratch values are static, so every compare call on any instance writes to the same
     * fields.
     */
    private static double covering1 = 0;
    private static double covering2 = 0;
    private static int length1 = 0;
    private static int length2 = 0;
    private static double factor1 = 0;
    private static double factor2 = 0;
}
