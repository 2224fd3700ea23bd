/*
 * Runs a whole induction inside the constructor. It merges the examples, builds generalizations, a
 * fitness function, the chosen operators and a HAEA transformation, then runs up to maxEvol
 * evolutions, each from a fresh initial population, collecting the program of every final
 * individual. A run ends early once the loop condition's stop flag is set. The programs are then
 * sorted with ProgramComparator and, when result panels are given, turned into table rows and
 * text. All state is static, so the getters report on the most recently constructed instance.
 */
package fenvador.inductor;

import fenvador.application.JPanelEnrichedText;
import fenvador.application.inductor.JPanelInductorDataResult;
import fenvador.inductor.HAEA.FPLForLoopCondition;
import fenvador.inductor.HAEA.FPLHAEA;
import fenvador.interpreter.Equation;
import fenvador.interpreter.Example;
import fenvador.interpreter.Program;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.JTextArea;

import unalcol.core.reflect.service.ServiceProvider;
import unalcol.core.reflect.util.ReflectUtil;
import unalcol.core.tracer.ConsoleTracer;
import unalcol.core.tracer.FileTracer;
import unalcol.core.tracer.Tracer;
import unalcol.core.tracer.TracerProvider;
import unalcol.core.types.collection.vector.Vector;
import unalcol.evolution.evolution.GrowingFunction;
import unalcol.evolution.evolution.IndividualInstance;
import unalcol.evolution.evolution.haea.HaeaOperators;
import unalcol.evolution.evolution.haea.SimpleHaeaOperators;
import unalcol.optimization.OptimizationFunction;
import unalcol.optimization.PopulationOptimizer;
import unalcol.optimization.iterative.IterativePopulationOptimizer;
import unalcol.optimization.operators.ArityOne;
import unalcol.optimization.operators.ArityTwo;
import unalcol.optimization.operators.Operator;
import unalcol.optimization.selection.Selection;
import unalcol.optimization.selection.Tournament;
import unalcol.optimization.solution.Solution;
import unalcol.optimization.transformation.Transformation;

/**
 * Transforma una población inicial en una solución.
 */
public final class OptimizerProgram {

    /**
     * Interactive form: it passes -1 as evolNum, so getEvol reports the real evolution counter.
     */
    public OptimizerProgram(
            Example positivesSimple,
            Example positivesExtra,
            Program basicEqua,
            Program background,
            int maxEvol,
            int maxIter,
            int popSize,
            int maxBasic,
            int maxRecur,
            int maxStep,
            int maxRedex,
            int maxNode,
            JTextArea textAreaGeneralization,
            JPanelEnrichedText result,
            JPanelInductorDataResult dataResult,
            boolean equalization,
            boolean xover,
            boolean globalSwap,
            boolean globalInter,
            boolean composition,
            boolean stopWithPerfectCover) {

        this(
                positivesSimple,
                positivesExtra,
                basicEqua,
                background,
                maxEvol,
                maxIter,
                popSize,
                maxBasic,
                maxRecur,
                maxStep,
                maxRedex,
                maxNode,
                textAreaGeneralization,
                result,
                dataResult,
                equalization,
                xover,
                globalSwap,
                globalInter,
                composition,
                stopWithPerfectCover,
                -1);
    }

    /**
     * Form without a user interface: no text area or panels are given, the perfect-cover flag is
     * fixed to true, and the evolNum passed in is what getEvol later returns.
     */
    public OptimizerProgram(
            Example positivesSimple,
            Example positivesExtra,
            Program basicEqua,
            Program background,
            int maxEvol,
            int maxIter,
            int popSize,
            int maxBasic,
            int maxRecur,
            int maxStep,
            int maxRedex,
            int maxNode,
            boolean equalization,
            boolean xover,
            boolean globalSwap,
            boolean globalInter,
            boolean composition,
            int evolNum) {

        this(
                positivesSimple,
                positivesExtra,
                basicEqua,
                background,
                maxEvol,
                maxIter,
                popSize,
                maxBasic,
                maxRecur,
                maxStep,
                maxRedex,
                maxNode,
                null,
                null,
                null,
                equalization,
                xover,
                globalSwap,
                globalInter,
                composition,
                true,
                evolNum);
    }

    public OptimizerProgram(
            Example positivesSimple,
            Example positivesExtra,
            Program basicEqua,
            Program background,
            int maxEvol,
            int maxIter,
            int popSize,
            int maxBasic,
            int maxRecur,
            int maxStep,
            int maxRedex,
            int maxNode,
            JTextArea textAreaGeneralization,
            JPanelEnrichedText result,
            JPanelInductorDataResult dataResult,
            boolean equalization,
            boolean xover,
            boolean globalSwap,
            boolean globalInter,
            boolean composition,
            boolean stopWithPerfectCover,
            int evolNum) {

        // Any value other than -1 overrides the evolution counter reported by getEvol.
        evolGlobalTest = evolNum;
        Example positives = new Example();
        positives.addEquationItself(positivesSimple.getListEquations());
        if (positivesExtra != null) {
            positives.addEquationItself(positivesExtra.getListEquations());
        }

        if (textAreaGeneralization != null) {
            textAreaGeneralization.setText("");
        }

        // The output buffer and the duplicate set are static and survive earlier runs. They are
        // emptied only when a result panel is given, because only then are they written.
        if (result != null) {
            result.setText("");
            sb.delete(0, sb.length());
            hashProgram.clear();
        }
        ServiceProvider provider = ReflectUtil.getProvider("services/");
        grow = new GrowingFunction();
        new IndividualInstance(grow);

        listGeneralizations = Generalizer.getCRG(positivesSimple, textAreaGeneralization);
        condition = new FPLForLoopCondition(maxIter, stopWithPerfectCover);
        function = new FPLFitness(positivesSimple, positivesExtra, background, condition, maxStep, maxRedex);

        // The operator list is static, so it is emptied first to keep operators from an earlier
        // run out of this one. The order of the checks below fixes the order of the array given to
        // SimpleHaeaOperators.
        listOpe.clear();
        if (equalization) {
            ArityTwo oper1 = new FPLOperEqualization(background, maxRecur, maxNode);
            listOpe.add(oper1);
        }
        if (xover) {
            ArityTwo oper2 = new FPLOperGlobalXOver(maxBasic, maxRecur, basicEqua);
            listOpe.add(oper2);
        }

        if (globalSwap) {
            ArityOne oper3 = new FPLOperGlobalSwap();
            listOpe.add(oper3);
        }

        if (globalInter) {
            ArityOne oper4 = new FPLOperInternalSwap();
            listOpe.add(oper4);
        }

        // Composition is built from the background program, so it is added only when one exists,
        // even if its flag is set.
        if (composition && background != null) {
            ArityOne oper5 = new FPLOperComposition(background, maxNode, false);
            listOpe.add(oper5);
        }

        Operator[] opers = listOpe.toArray(new Operator[0]);
        haeaOperators = new SimpleHaeaOperators(opers);
        selection = new Tournament(4);
        transformation = new FPLHAEA(haeaOperators, grow, selection);//Use FPLHaeaStrategy.
        // The condition gets a reference to the same transformation the optimizer will run.
        condition.setHaea((FPLHAEA) transformation);

        listPro = new LinkedList<Program>();
        evol = 0;
        // Each pass starts from a new initial population drawn from the same generalizations. The
        // shared condition carries its counter and stop flag from one pass to the next until reset
        // is called at the end of the pass.
        while (evol < maxEvol) {
            pop = Generalizer.getInitialPopulation(listGeneralizations, basicEqua, popSize);
            // The starting population is evaluated before the optimizer runs, so every solution
            // enters the loop with a fitness.
            Solution.evaluate(pop, function);
            optimizer = new IterativePopulationOptimizer(
                    condition, transformation, pop);
            // The optimizer keeps transforming the population until condition.evaluate returns
            // false.
            pop = (Vector) optimizer.apply(function);
            for (j = 0; j < pop.size(); j++) {
                indiv = pop.get(j).get();
                // Only individuals with a covering of exactly 1 are pruned by clearProgram. The
                // rest are stored as they are, so every final individual adds one program.
                if (indiv.getCovering() == 1) {
                    listPro.add(clearProgram(indiv, (FPLFitness) function));
                } else {
                    listPro.add(indiv.getProgram());
                }
            }
            iter = condition.getIter();
            // The break skips the reset, so the stop flag and step count stay readable afterwards,
            // and evol keeps the index of the pass that stopped. For example, a stop in the first
            // pass leaves evol at 0.
            if (condition.isStop()) {
                break;
            }
            condition.reset(maxIter, stopWithPerfectCover);
            evol++;
        }

        boolean tracing = false;
        if (tracing) {
            Tracer tracer = new ConsoleTracer(optimizer);
            provider.register(tracer);
            tracer = new FileTracer(optimizer, "hc.txt", true);
            provider.register(tracer);
        }
        TracerProvider.close(optimizer);
        //  Ordenar los programas por cobertura y longitud.

        Collections.sort(listPro, comparator);
        listData = new LinkedList();

        // Rows are built only when both panels are given. Each row holds a 1-based rank in sorted
        // order, the program text, its covering and its maximum length.
        if (result != null && dataResult != null) {
            i = 0;
            for (Program program : listPro) {
                p = program;
                register = new String[4];
                register[0] = Integer.toString(++i);
                register[1] = p.toString();
                register[2] = Double.toString(p.getCovering());
                register[3] = Integer.toString(p.calculateMaxLength());
                listData.add(register);

                // The set was emptied at the start of this run, so add returns false for text
                // already printed. A fully covering program that appears several times in the list
                // is written once.
                if ((p.getCovering() == 1) && hashProgram.add(register[1])) {
                    sb.append(register[1]);
                    sb.append("\n");
                }
            }
            // The rows go to a static setter, so the dataResult instance itself is only checked
            // for null.
            JPanelInductorDataResult.setData(listData);
            result.append(sb.toString());
        }
    }

    /**
     * Walks the equations from last to first, removing each one and re-evaluating. If the fitness
     * is no longer exactly 1, a renamed copy goes back at the same index. For [a, b, c] where only
     * a and c are needed, c is restored, b stays out and a is restored, which gives [a', c'].
     */
    private Program clearProgram(FPLIndividual indiv, OptimizationFunction function) {
        size = indiv.getListProgramEquations().size();
        for (k = size - 1; k >= 0; k--) {
            e = indiv.getListProgramEquations().remove(k);
            if ((double) function.apply(indiv) != 1) {
                indiv.getListProgramEquations().add(k, e.renameVar());
            }
        }
        // The last evaluation inside the loop may have been of a list missing an equation that was
        // then put back, so the final list is evaluated again before its program is returned.
        function.apply(indiv);
        return indiv.getProgram();
    }

    public int getIter() {
        return iter;
    }

    /**
     * Returns the test value set through the constructor unless it is -1. In that case it returns
     * the pass index reached by the last run.
     */
    public static int getEvol() {
        return getEvolGlobalTest() == -1 ? evol : getEvolGlobalTest();
    }

    private static int getEvolGlobalTest() {
        return evolGlobalTest;
    }

    /**
     * listPro is sorted by the comparator, so this is the program with the highest covering, then
     * the shortest length, then the smallest constants factor. If the list is empty,
     * LinkedList.getFirst throws NoSuchElementException.
     */
    public Program getBestProgram() {
        return listPro.getFirst();
    }

    public double getCovering() {

        return listPro.getFirst().getCovering();
    }
    /**
     * All fields are static, including loop indexes and scratch values, so every instance and call
     * shares them.
     */
    private static final ProgramComparator comparator = new ProgramComparator();
    private static final StringBuilder sb = new StringBuilder();
    private static Program p;
    private static String[] register;
    private static LinkedList<String[]> listData;
    private static LinkedList<Program> listPro;
    private static FPLIndividual indiv;
    private static final HashSet<String> hashProgram = new HashSet();
    private static final LinkedList<Operator> listOpe = new LinkedList();
    private static LinkedList<Generalization> listGeneralizations;
    private static Equation e;
    private static int size;
    private static int i;
    private static int j;
    private static int k;
    private static int evol;
    private static int evolGlobalTest;
    private static int iter;
    private static FPLForLoopCondition condition;
    private static Vector<Solution<FPLIndividual>> pop;
    private static GrowingFunction<FPLIndividual, FPLIndividual> grow;
    private static OptimizationFunction function;
    private static HaeaOperators haeaOperators;
    private static Selection selection;
    private static Transformation transformation;
    private static PopulationOptimizer optimizer;

}
