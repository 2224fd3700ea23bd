// Small replacement for the unalcol library, written from this program's calls to it.
package unalcol.evolution.evolution;

/**
 * Grows a genotype into its phenotype; this one is the identity (the genotype is its own
 * phenotype).
 */
public class GrowingFunction<G, P> {

    @SuppressWarnings("unchecked")
    public P apply(G genotype) {
        return (P) genotype;
    }
}
