// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.evolution.evolution;

import unalcol.optimization.solution.Solution;

/**
 * A solution whose object (the phenotype) was grown from a genotype, which it keeps for the
 * genetic operators.
 */
public class Individual<T> extends Solution<T> {

    protected Object genotype;

    public Individual(Object genotype, T phenotype) {
        super(phenotype);
        this.genotype = genotype;
    }

    public Object getGenotype() {
        return genotype;
    }
}
