// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.evolution.evolution;

/**
 * Makes individuals from genotypes with a growing function.
 */
public class IndividualInstance<G, P> {

    private final GrowingFunction<G, P> grow;

    public IndividualInstance(GrowingFunction<G, P> grow) {
        this.grow = grow;
    }

    public Individual<P> get(G genotype) {
        return new Individual<P>(genotype, grow.apply(genotype));
    }
}
