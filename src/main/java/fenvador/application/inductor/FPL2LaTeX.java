/*
 * Builds a complete standalone LaTeX document around caller-supplied table rows. print clears a
 * shared builder and writes a preamble that loads packages and defines two key-value TikZ
 * commands, \boxwhiskers and \barchart. It then opens an eight-column tabular with its header row,
 * inserts the rows verbatim and closes the table and the document. The rows from
 * FPLStatistic.toString call those two commands, so they compile only inside this preamble.
 */
package fenvador.application.inductor;

/**
 * FPL2LaTeX⠀⠀
 * <hr>Aplication para la generación de código para soporte en la edición con LaTeX de tablas como la siguiente:
 * <pre>
 *	+----------+-----+------+-----------+-----------------------------------+----+----+
 *  |  Program |   m  |   M  |  $\tilde{x}$ |  $\overline{x}$                   | \ding{51}  | \ding{55}  |
 *  +----------+----+-----+-----------+-----------------------------------+----+----+
 *  |  topgolf |  61 |  261 |      144  |  1502                             |  5 |  5 |
 *  |longdecoder| 77 |  147 |      110  |   110.6                           |  5 |  5 |
 *  | tedebarin | 10 |   39 |       16  |    19.5                           |  5 |  5 |
 *  |   tstlex  | 17 |   96 |       61  |    55.1                           |  5 |  5 |
 *  |      CTOP | 20 |  105 |       44  |    51.8                           |  5 |  5 |
 *  +----------+----+-----+-----------+-----------------------------------+----+----+
 * </pre>
 */
public class FPL2LaTeX {
	
	/**
	 * {@code StringBuilder} compartido y reutilizado en cada llamada.
	 */
	private static final StringBuilder sb = new StringBuilder();
	
	/**
	 * Reconstruye {@linkplain #sb} con los datos que recibe por parámetro.
	 * @param datosTabla data.
	 * @return LaTeX de la tabla.
	 */
    public static String print(String datosTabla) {
    	// Empties the shared builder first; without this each call would append a second document
    	// after the previous one.
    	sb.delete(0, sb.length());
		sb.append("\\documentclass[12pt]{article}");sb.append("\n");
    	sb.append("\\usepackage{amsmath}");sb.append("\n");
    	sb.append("\\usepackage{pifont}");sb.append("\n");
    	sb.append("\\usepackage{keycommand}");sb.append("\n");
    	sb.append("\\usepackage{tikz}");sb.append("\n");
    	sb.append("\\usetikzlibrary{patterns}");sb.append("\n");
    	sb.append("");sb.append("\n");
    	// Defines \boxwhiskers: xscale multiplies every x position, so data values serve directly
    	// as coordinates. The lower whisker runs from min to Q1 at height 0.2 and the box spans Q1
    	// to Q3. The upper whisker runs from Q3 to max at 0.1, the median is a vertical line and a
    	// star marks the mean.
    	sb.append("\\newkeycommand\\boxwhiskers[scale=0.1,min=0,Q1=0,median=0,Q3=0,max=0,mean=0,lowerinnerfence=0,upperinnerfence=0]{");sb.append("\n");
    	sb.append("\\begin{tikzpicture}[xscale=\\commandkey{scale},yscale=1.0pt,line width=0.8pt]");sb.append("\n");
    	sb.append("\\draw (\\commandkey{min},0.3) -- (\\commandkey{min},0.2) -- (\\commandkey{Q1},0.2);");sb.append("\n");
    	sb.append("\\draw (\\commandkey{Q1},0.0) rectangle (\\commandkey{Q3},0.3);");sb.append("\n");
    	sb.append("\\draw (\\commandkey{Q3},0.1) -- (\\commandkey{max},0.1) -- (\\commandkey{max},0.0);");sb.append("\n");
    	sb.append("\\draw[line width=0.6pt] (\\commandkey{median},0.0) -- (\\commandkey{median},0.3);");sb.append("\n");
    	sb.append("\\draw (\\commandkey{min},0.15) node[left=1pt,inner sep=0pt] {\\tiny\\textsf{\\commandkey{min}}};");sb.append("\n");
    	sb.append("\\draw (\\commandkey{max},0.15) node[right=1pt,inner sep=0pt] {\\tiny\\textsf{\\commandkey{max}}};");sb.append("\n");
    	sb.append("\\draw (\\commandkey{mean},0.15) node {\\scriptsize$\\boldsymbol{\\star}$};");sb.append("\n");
    	// \ifdim compares lengths, hence the pt suffix on both values; e.g. lowerinnerfence=12.5
    	// with min=10 gives 12.5pt > 10pt, so a marker is drawn at x=12.5.
    	sb.append("\\ifdim \\commandkey{lowerinnerfence}pt > \\commandkey{min}pt ");sb.append("\n");
    	sb.append("\\draw (\\commandkey{lowerinnerfence},0.2) node {\\tiny$\\boldsymbol{\\langle}$};\\fi");sb.append("\n");
    	sb.append("\\ifdim \\commandkey{upperinnerfence}pt < \\commandkey{max}pt");sb.append("\n");
    	sb.append("\\draw (\\commandkey{upperinnerfence},0.1) node {\\tiny$\\boldsymbol{\\rangle}$};\\fi");sb.append("\n");
    	sb.append("\\end{tikzpicture}}");sb.append("\n\n");
    	// Defines \barchart: a white-bordered rectangle of width iteration reserves height 0.35, a
    	// hatched bar spans 0 to success, and an outline covers the full iteration width.
    	// FPLStatistic passes success as successes·iteration/experiments, e.g. 2 of 3 with
    	// iteration 50 gives a 33.3-unit bar in a 50-unit frame.
    	sb.append("\\newkeycommand\\barchart[scale=0.1,iteration=0,success=0,persuccess=0,fail=0,perfail=0]{");sb.append("\n");
    	sb.append("\\begin{tikzpicture}[xscale=\\commandkey{scale},yscale=1.0pt,line width=0.8pt]");sb.append("\n");
    	sb.append("\\draw[draw=white] (0.0,0.0) rectangle (\\commandkey{iteration},0.35);");sb.append("\n");
    	sb.append("\\draw[pattern=north east lines,fill,draw] (0.0,0.0) rectangle (\\commandkey{success},0.3);");sb.append("\n");
    	sb.append("\\draw[draw] (0.0,0.0) rectangle (\\commandkey{iteration},0.3);");sb.append("\n");
    	sb.append("\\draw (\\commandkey{success},0.15) node[right=1pt,inner sep=0pt] {\\tiny\\textsf{\\commandkey{persuccess}\\%}};");sb.append("\n");
    	sb.append("\\draw (\\commandkey{iteration},0.15) node[right=1pt,inner sep=0pt] {\\tiny\\textsf{\\commandkey{perfail}\\%}}; ");sb.append("\n");
    	sb.append("\\end{tikzpicture}}");sb.append("\n\n");
    	sb.append("\\begin{document}");sb.append("\n\n");
    	// The l|rrrrrrl spec gives eight columns, matching the eight header cells below, so each
    	// row in datosTabla must supply eight &-separated cells.
    	sb.append("\\begin{tabular}{l|rrrrrrl}\\hline");sb.append("\n");
    	sb.append("\\multicolumn{1}{c|}{Program} & ");sb.append("\n");
    	sb.append("\\multicolumn{1}{c}{m} & ");sb.append("\n");
    	sb.append("\\multicolumn{1}{c}{M} & ");sb.append("\n");
    	sb.append("\\multicolumn{1}{c}{$\\widetilde{x}$} & ");sb.append("\n");
    	sb.append("\\multicolumn{1}{c}{$\\overline{x}$} &");sb.append("\n");
    	sb.append("\\multicolumn{1}{c}{\\ding{51}} &");sb.append("\n");
    	sb.append("\\multicolumn{1}{c}{\\ding{55}} &");sb.append("\n");
    	sb.append("\\multicolumn{1}{c}{Summary} \\\\\\hline");sb.append("\n");
    	// Inserted without escaping or added separators, so datosTabla must end its last row with
    	// \\ for the closing \hline to draw a rule below it.
    	sb.append(datosTabla);
    	sb.append("\\hline");sb.append("\n");
    	sb.append("\\end{tabular}");sb.append("\n\n");
    	sb.append("\\end{document}");
        return sb.toString();
    }
}
