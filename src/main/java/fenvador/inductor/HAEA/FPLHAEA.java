package fenvador.inductor.HAEA;

import unalcol.evolution.evolution.GrowingFunction;
import unalcol.evolution.evolution.haea.HaeaOperators;
import unalcol.evolution.evolution.haea.HaeaReplacement;
import unalcol.optimization.selection.Selection;
import unalcol.optimization.transformation.Transformation;

/**
 * HAEA transformation built on FPLHaeaStrategy and HaeaReplacement.
 *
 * @param <G> - genotype type
 * @param <P> - phenotype type
 */
public class FPLHAEA<G, P> extends Transformation<P> {

    /**
     * The replacement is built from the strategy's own operators, so both use the same operator
     * set.
     */
    public FPLHAEA(FPLHaeaStrategy<G, P> strategy) {
        super(strategy, new HaeaReplacement(strategy.operators));
    }

    /**
     * Wraps the operators, growing function and selection in a FPLHaeaStrategy.
     */
    public FPLHAEA(HaeaOperators<G> operators, GrowingFunction<G, P> grow, Selection<P> selection) {
        this(new FPLHaeaStrategy(operators, grow, selection));
    }
}
