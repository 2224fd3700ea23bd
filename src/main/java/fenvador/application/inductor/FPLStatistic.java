package fenvador.application.inductor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;

/**
 * FPLStatistic⠀⠀
 * <hr>Aplicación para la generación de gráficas {@linkplain BoxWhiskers} y {@linkplain BarChart} a partir de un conjunto de datos.
 * <pre>
 *  +-+-+-+-+-+-+-+-+-+-+-+-+-+
 *  |v|a|l|u|e|s|=|[|o|u|t|0|]|
 *  +-+-+-+-+-+-+-+-+-+-+-+-+-+
 * </pre>
 * @see Experimento
 */
public class FPLStatistic {
	/**
	 * English symbols force '.' as the decimal separator whatever the default locale, since LaTeX
	 * keys such as Q1=3.5 would break on a comma.
	 */
	private static final DecimalFormatSymbols separatorSymbol = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
	private static final DecimalFormat formatDecimal = new DecimalFormat("0.0", separatorSymbol);
	/**
	 * All state is static: each new instance overwrites the results of the previous one, and the
	 * getters always report the last array built.
	 */
	private static final LinkedList<Double> listData = new LinkedList<>();
	private static final StringBuilder sb = new StringBuilder();
	private static double median = 0.0, mean = 0.0, firstQuartile = 0.0, thirdQuartile = 0.0, interquartileRange = 0.0, lowerInnerFence = 0.0, upperInnerFence = 0.0;
	private static double lowerOuterFence = 0.0, upperOuterFence = 0.0, sum = 0.0, standardDeviation = 0.0, variance = 0.0, scale = 0.0, persuccess = 0.0, perfail = 0.0;
	private static int n, i, min = 0, max = 0, success = 0, fail = 0, iteration = 0, experiment = 0; 
	private static double equivsuccess = 0.0, equivfail = 0.0;
	/**
	 * Clase que enmacena y aporta una realización estadística a partir de {@code array[i]}.
	 * <hr><pre>
	 *        |--median
	 *       mean
	 *     :-:-:-:-:-;
	 * -----[-|-|-|-|-]-----
	 *      min   max
	 *  [o] = firstQuartile
	 *     {o} = thirdQuartile
	 * 
	 *     |.|.|.|.|.|
	 *     <---RI--->
	 *     
	 *     | | | | | | | | | | | | | | | | | | | |
	 * <---RI---*--->*<---RI---*  |
	 * <|<|-----[-----------------]-|--------->|>
	 * </pre>
	 * Donde: {@code RI = Q3 - Q1}; inner fences {@code (Q1-1.5·RI, Q3+1.5·RI)}, outer fences {@code (Q1-3·RI, Q3+3·RI)}.
	 * 
	 * @param array array de datos a inducir.
	 * @param scale escalador de la regla horizontal {@linkplain BoxWhiskers}.
	 * @param iteration valor que cuenta como fallo cuando {@code array[i] == iteration}.
	 * @param experiment número de experimento.
	 * @see Experimento
	 */
	public FPLStatistic(double[] array, double scale, int iteration, int experiment) {
		// Instance fields are static, so these assignments replace the previous experiment's
		// values.
		FPLStatistic.scale = scale;
		FPLStatistic.iteration = iteration;
		FPLStatistic.experiment = experiment;
		listData.clear();
		n = array.length;
		fail = 0; success = 0;
		for (i=0; i<n; i++) {
			listData.add(array[i]);
			// Exact double comparison: a value counts as a failure only when it equals iteration
			// exactly, e.g. 50.0 with iteration 50.
			if (array[i] == iteration) fail++;
			else success++;
		}
		// Divided as doubles; e.g. 2 successes of 3 experiments gives 66.7 once formatted.
		persuccess = (100.0*getSuccess())/getExperiment();
		// 2 successes, iteration 50, 3 experiments gives 100/3 = 33.3.
		equivsuccess = (getSuccess()*(double)getIteration())/getExperiment();
		perfail = (100.0*getFail())/getExperiment();
		equivfail = (getFail()*(double)getIteration())/getExperiment();
		// Sorting must precede the median, quartile and min/max lookups, which read positions in
		// the ordered list.
		Collections.sort(listData);
		// Even n averages the two middle elements; e.g. {1,2,3,4} gives (2+3)/2 = 2.5.
		if (n%2 == 0) median = (listData.get(n/2-1) + listData.get(n/2))/2;
		else median = (listData.get(n/2));	
		for (i=0, sum=0; i<n; i++) sum = sum + listData.get(i);
		mean = sum / n;
		for (i=0, variance=0; i<n; i++) variance = variance + Math.pow(listData.get(i)-mean, 2);
		// Sample variance with n-1; for n = 1 this divides by zero and yields NaN.
		variance = variance / (n-1);
		standardDeviation = Math.sqrt(variance);
		// Averages the element at (n-1)/4 and its successor; e.g. n = 5 uses indices 1 and 2. For
		// n = 1 there is no successor and the single element is taken twice.
		firstQuartile = (listData.get((n-1)/4) + listData.get(Math.min((n-1)/4+1, n-1)))/2;
		// Uses indices 3(n-1)/4 and the next; n = 5 reads indices 3 and 4, the last element.
		thirdQuartile = (listData.get(3*(n-1)/4) + listData.get(Math.min(3*(n-1)/4+1, n-1)))/2;
		// Truncated to int, so min and max lose any fractional part.
		min = listData.getFirst().intValue();
		max = listData.getLast().intValue();
		interquartileRange = thirdQuartile - firstQuartile;
		// Fences at 1.5 and 3 times the interquartile range; e.g. Q1 = 10, Q3 = 20 gives inner
		// (-5, 35) and outer (-20, 50).
		lowerInnerFence = firstQuartile - 1.5*interquartileRange;
		upperInnerFence = thirdQuartile + 1.5*interquartileRange;
		lowerOuterFence = firstQuartile - 3.0*interquartileRange;
		upperOuterFence = thirdQuartile + 3.0*interquartileRange;
	}
	/**
	 * Devuelve el valor de la mediana.
	 * @return valor de la mediana.
	 */
	public static double getMedian() {		return median;	}
	/**
	 * Devuelve el valor de la media aritmética.
	 * @return valor de la media aritmética.
	 */
	public static double getMean() {		return mean;	}
	/**
	 * Devuelve el valor del primer cuartil.
	 * @return valor del primer cuartil.
	 */
	public static double getFirstQuartile() {		return firstQuartile;	}
	/**
	 * Devuelve el valor del tercer cuartil.
	 * @return valor del tercer cuartil.
	 */
	public static double getThirdQuartile() {		return thirdQuartile;	}
	/**
	 * Devuelve el valor menor del array.
	 * @return valor mínimo del array.
	 */
	public static int getMin() {		return min;	}
	/**
	 * Devuelve el valor mayor del array.
	 * @return valor máximo del array.
	 */
	public static int getMax() {		return max;	}
	/**
	 * Devuelve el valor del rango intercuartílico.
	 * @return valor del rango intercuartílico.
	 */
	public static double getInterquartileRange() {		return interquartileRange;	}
	/**
	 * Devuelve el valor limite inferior para determinar valores atípicos.
	 * @return limite inferior inner fence.
	 */
	public static double getLowerInnerFence() {		return lowerInnerFence;	}
	/**
	 * Devuelve el valor limite superior para determinar valores atípicos.
	 * @return limite superior inner fence.
	 */
	public static double getUpperInnerFence() {		return upperInnerFence;	}
	/**
	 * Devuelve el valor limite inferior para determinar valores atípicos extremos.
	 * @return limite inferior outer fence.
	 */
	public static double getLowerOuterFence() {		return lowerOuterFence;	}
	/**
	 * Devuelve el valor limite superior para determinar valores atípicos extremos.
	 * @return limite superior outer fence.
	 */
	public static double getUpperOuterFence() {		return upperOuterFence;	}
	/**
	 * Devuelve la desviación estándar, raíz cuadrada de la varianza.
	 * @return desviación estándar.
	 */
	public static double getStandardDeviation() {		return standardDeviation;	}
	/**
	 * Devuelve la varianza.
	 * @return varianza.
	 */
	public static double getVariance() {		return variance;		}
	/**
	 * Escalador de la regla horizontal {@linkplain BoxWhiskers}.
	 * @return escalador horizontal.
	 */
	public static double getScale() {		return scale;		}
	/**
	 * Valores distintos de la condición ({@linkplain #iteration }).
	 * @return valores distintos de ({@linkplain #iteration }); éxito.
	 */
	public static int getSuccess() {		return success;		}
	/**
	 * Valores iguales a la condición ({@linkplain #iteration }).
	 * @return valores iguales a ({@linkplain #iteration }); fallos.
	 */
	public static int getFail() {		return fail;		}
	/**
	 * Porcentaje de éxito = ({@linkplain #success}/{@linkplain #experiment})·100.
	 * @return porcentaje de éxito.
	 */
	public static double getPersuccess() {		return persuccess;		}
	/**
	 * Porcentaje de fallos = ({@linkplain #fail}/{@linkplain #experiment})·100.
	 * @return porcentaje de fallos.
	 */
	public static double getPerfail() {		return perfail;		}
	/**
	 * Valor equivalente de éxito = ({@linkplain #success}·{@linkplain #iteration})/{@linkplain #experiment}.
	 * @return valor equivalente de éxito.
	 */
	public static double getEquivsuccess() {		return equivsuccess;		}
	/**
	 * Valor equivalente de fallo = ({@linkplain #fail}·{@linkplain #iteration})/{@linkplain #experiment}.
	 * @return valor equivalente de fallo.
	 */
	public static double getEquivfail() {		return equivfail;		}
	/**
	 * Número de veces que se ha realizado el experimento.
	 * @return número de experimentos.
	 */
	public static int getExperiment() {		return experiment;		}
	/**
	 * Número de iteraciones del experimento.
	 * @return iteraciones del experimento.
	 */
	public static int getIteration() {		return iteration;		}
	/**
	 * Formatea el {@code double} que recibe por parámetro en el formato 3.5 con {@linkplain #formatDecimal }.
	 * @param x número a formatear.
	 * @return string en formato x.9, con un dígito decimal.
	 */
	public String format(double x) {			return formatDecimal.format(x);		}
	/**
	 * Devuelve el array ordenado.
	 * @return array ordenado.
	 */
	public LinkedList<Double> getSortedArray()  {		return listData;	}
	/**
	 * Devuelve un {@code String} con la fila LaTeX de la tabla para el experimento.
	 * @return datos serializados.
	 */
	@Override
	public String toString( ) {
		// Shared static builder; cleared before each row, and the result is only valid as the
		// returned String.
		sb.delete(0, sb.length());
		sb.append(getMin()); sb.append(" & ");
		sb.append(getMax()); sb.append(" & ");
		sb.append(format(getMedian())); sb.append(" & ");
		sb.append(format(getMean())); sb.append(" & ");
		sb.append(getSuccess()); sb.append(" & ");
		sb.append(getFail()); sb.append(" & ");
		// If Q3 is below iteration, fewer than a quarter of runs hit the limit and a box plot is
		// drawn; otherwise the bar chart of success against failure is used.
		if (getThirdQuartile() < getIteration()) printBoxWhiskers(sb);
		else printBarChart(sb);
		sb.append(" \\\\");
		return sb.toString();
	}
	/**
	 * Devuelve un StringBuilder con el gráfico {@link BoxWhiskers}.
	 * @param sb StringBuilder.
	 * @return StringBuilder con comandos del gráfico {@link BoxWhiskers}.
	 */
	private StringBuilder printBoxWhiskers(StringBuilder sb) {
		// scale is appended as a raw double, so it prints with Java's default form, e.g. 0.1, not
		// through formatDecimal.
		sb.append("\\boxwhiskers[scale="); sb.append(getScale());
		sb.append(",lowerinnerfence="); sb.append(format(getLowerInnerFence()));
		sb.append(",min="); sb.append(getMin());
		sb.append(",Q1="); sb.append(format(getFirstQuartile()));
		sb.append(",median="); sb.append(format(getMedian()));
		sb.append(",Q3="); sb.append(format(getThirdQuartile()));
		sb.append(",max="); sb.append(getMax());
		sb.append(",upperinnerfence="); sb.append(format(getUpperInnerFence()));
		sb.append(",mean="); sb.append(format(getMean()));
		sb.append("]");
		return sb;
	}
	/**
	 * Devuelve un StringBuilder con el gráfico de barras {@link BarChart}.
	 * @param sb StringBuilder.
	 * @return StringBuilder con comandos del gráfico de barras {@link BarChart}.
	 */
	private StringBuilder printBarChart(StringBuilder sb) {
		// success and fail are widths on the same axis as iteration, so the hatched bar spans
		// equivsuccess out of iteration.
		sb.append("\\barchart[scale="); sb.append(getScale());
		sb.append(",iteration="); sb.append(getIteration());
		sb.append(",success="); sb.append(format(getEquivsuccess()));
		sb.append(",persuccess="); sb.append(format(getPersuccess()));
		sb.append(",fail="); sb.append(format(getEquivfail()));
		sb.append(",perfail="); sb.append(format(getPerfail()));
		sb.append("]");
		return sb;
	}
}
