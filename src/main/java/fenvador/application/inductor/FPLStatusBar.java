/*
 * A Swing label that shows the current experiment, iteration and individual in English or Spanish,
 * chosen by Idiom. Each value appears one higher than the stored number, and a suffix is added
 * when a perfect covering has been flagged. All state is static, so every instance shares the
 * counters and the flag.
 */
package fenvador.application.inductor;

import fenvador.Idiom;

import javax.swing.JLabel;

/**
 * FPLStatusBar --- Mantiene el estado del experimento y el mensaje de Cobertura perfecta.<br>
 * Los mensajes respetan el idioma, y muestran el numero del Experimento; Iteración; Individuo
 */
public class FPLStatusBar extends JLabel {
	
	private static final String COVERTURA_PERFECTA 	= " --- !!Cobertura perfecta encontrada¡¡";
	private static final String PERFECT_COVERING 	= " --- Perfect covering found¡¡";
	private static boolean isPerfectCovering;
	private static int experiment = -1, iteration = -1, individual = -1;
	
	public FPLStatusBar() {
		reset();
	}
	public void updateText(int exper, int iter, int indiv) {
		experiment = exper; iteration = iter; individual = indiv; updateText();
	}
	private void updateText() {
		// Idioma 1: inglés; cualquier otro: español
		if (isPerfectCovering) {
			if (Idiom.getIdiom() == Idiom.ENGLISH) updateText(" Experiment: "+ (experiment+1) +" --- Iteration: " + (iteration+1) +" --- Indiviual: " + (individual+1) +PERFECT_COVERING);
			else updateText(" Experimento: "+ (experiment+1) +" --- Iteración: " + (iteration+1) +" --- Individuo: " + (individual+1) +COVERTURA_PERFECTA);
		}
		else {
			if (Idiom.getIdiom() == Idiom.ENGLISH) updateText(" Experiment: "+ (experiment+1) +" --- Iteration: " + (iteration+1) +" --- Indiviual: " + (individual+1));
			else updateText(" Experimento: "+ (experiment+1) +" --- Iteración: " + (iteration+1) +" --- Individuo: " + (individual+1));
		}
	}
	private void updateText(String text) { super.setText(text); }
	/**
	 * Appends to whatever is shown; the next redraw through updateText replaces the appended part.
	 */
	void addText(String text) { super.setText(super.getText() + text); }
	/**
	 * Clears the flag and stores -1 in all three counters, so the label reads 0 for each until the
	 * first real update.
	 */
	public void reset() {
		isPerfectCovering = false;
		updateText(-1, -1, -1);
	}
	/**
	 * Only sets the flag; the label keeps its text until updateText(int,int,int) or
	 * verifyPerfectCovering redraws it.
	 */
	public void setPerfectCovering() { isPerfectCovering = true; }
	public void verifyPerfectCovering() { if(isPerfectCovering) updateText(); }
}
