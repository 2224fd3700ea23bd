// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.evolution.evolution.haea;

import unalcol.optimization.operators.Operator;

/**
 * HAEA operators given as an array, in the array's order.
 */
public class SimpleHaeaOperators<T> extends HaeaOperators<T> {

    private final Operator<T>[] operators;

    public SimpleHaeaOperators(Operator<T>[] operators) {
        this.operators = operators;
    }

    public int numberOfOperators() {
        return operators.length;
    }

    public Operator<T> get(int k) {
        return operators[k];
    }
}
