/*
 * Provides a Swing editor panel that colours its text token by token, with a line-number gutter
 * beside it. Each insert or removal made through the inner StyledDocumentEnriched copies out the
 * whole text and empties the document. It then rebuilds the content through a character state
 * machine (reprintText, processToken, printInTextPane), restores the caret and rewrites the
 * gutter. Font and token colours are static fields shared by every panel; the outer methods copy
 * them into each document's named styles and force a rebuild by setting the text to itself. Caret,
 * key and mouse events run a same-line bracket search, whose result in posI and posF is shown by
 * an empty insert that triggers another rebuild.
 */
package fenvador.application;

import fenvador.FPLJPopupMenu;
import fenvador.language.FplConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.StringCharacterIterator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Every constructed panel registers itself in listEnriched so the static update methods can reach
 * it; the pane's document is the inner StyledDocumentEnriched, which also listens to the pane's
 * caret, key and mouse events.
 */
public class JPanelEnrichedText extends javax.swing.JPanel implements FplConstants {
	//Fonte padrao do sistema e atributos de fonte atualmente sendo usados.
	public static Font font = new Font(DEFAULT_FONT.getName(), DEFAULT_FONT.getStyle(), DEFAULT_FONT.getSize());
	
	/**
	 * Colours are static and shared by all panels; changing one shows nothing until a document
	 * copies it into its matching Style and the text is rebuilt.
	 */
	public static Color color_functor = COLOR_FUNCTOR;
	public static Color color_reserved = COLOR_RESERVED;
	public static Color color_separator = COLOR_SEPARATOR;
	public static Color color_variable = COLOR_VARIABLE;
	public static Color color_constant = COLOR_CONSTANT;
	public static Color color_comment = COLOR_COMMENT;
	public static Color color_parenthesis = COLOR_PARENTHESIS;
	public static Color color_bracket = COLOR_BRACKET;
	/**
	 * In this class color_rewrite and color_plain are read only by the StyledDocumentEnriched
	 * constructor, so no update method here changes them for a document that already exists.
	 */
	public static Color color_rewrite = COLOR_REWRITE;
	public static Color color_plain = COLOR_PLAIN;
	
	/**
	 * Registry of every panel built, walked by updateTextAll and updateColorAllCategory.
	 */
	private static LinkedList<JPanelEnrichedText> listEnriched = new LinkedList<JPanelEnrichedText>();
	/**
	 * Word tables shared by all documents, filled by the first StyledDocumentEnriched constructor
	 * from TABLE_RESERVED_WORD and TABLE_CONSTANT_WORD.
	 */
	private static HashSet hashReservedWord = null;
	private static HashSet hashConstantWord = null;
	
	/**
	 * Read-only gutter shown as the scroll pane's row header; its text is the line list each
	 * rebuild collects in border.
	 */
	private JTextArea jTextArea1 = null;
	private JTextPane jTextPane1 = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane1 = null;
	private StyledDocumentEnriched style = null;
	private FPLJPopupMenu fplJPopupMenu = null;
	
	int count = 0;
	
	/**
	 * The panel is added to listEnriched before any of its components exist.
	 */
	public JPanelEnrichedText() {
		listEnriched.add(this);
		setLayout(new BorderLayout());
		
		style = new StyledDocumentEnriched();
		jTextArea1 = new JTextArea();
		jTextPane1 = new JTextPane();
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		
		jTextArea1.setBackground(new Color(230, 230, 230));
		jTextArea1.setForeground(Color.DARK_GRAY);
		jTextArea1.setFont(font);
		jTextArea1.setText("1");
		jTextArea1.setEditable(false);
		jTextPane1.setStyledDocument(style);
		jTextPane1.setMargin(new Insets(0, 3, 3, 3));
		jPanel1.setLayout(new BorderLayout());
		jPanel1.add(jTextPane1, BorderLayout.CENTER);
		// As row header the gutter scrolls vertically together with the text.
		jScrollPane1.setRowHeaderView(jTextArea1);
		jScrollPane1.getViewport().add(jPanel1, null);
		// Key and mouse listeners start the bracket search; the caret listener records the dot and
		// mark that the search checks.
		jTextPane1.addKeyListener(style);
		jTextPane1.addMouseListener(style);
		fplJPopupMenu = new FPLJPopupMenu();
		jTextPane1.addMouseListener(fplJPopupMenu);
		jTextPane1.addFocusListener(fplJPopupMenu); 
		jTextPane1.addCaretListener(style);
		// __EndOfLine__ is the document property Swing's editor kits use as line separator when
		// writing text; here it is fixed to a single newline.
		jTextPane1.getDocument().putProperty("__EndOfLine__", "\n");
		add(jScrollPane1, null);
		
	}
	
	/**
	 * Appends at the document end; the attribute set is null because the overriding insertString
	 * ignores it and restyles everything.
	 */
	public void insertString(String text) {
		try {
			style.insertString(style.getLength(), text, null);
		}
		catch(BadLocationException e) {}
	}
	
	/**
	 * Two full rebuilds happen here: the overriding remove leaves an empty document, then
	 * insertString tokenizes the new text. Calling setText(getText()) is how the rest of this
	 * class reapplies changed styles.
	 */
	public void setText(String text) {
		try {
			style.remove(0, style.getLength());
			insertString(text);
		}
		catch(BadLocationException e) {}
	}
	
	/**
	 * On BadLocationException the literal "error" is returned instead of the text, and a
	 * setText(getText()) caller would then show that word.
	 */
	public String getText() {
		try {
			return style.getText(0, style.getLength());
		}
		catch(BadLocationException e) {
			return "error";
		}
	}
	
	public void append(String text) {
		insertString(text);
	}
	
	public void setEditable(boolean editable) {
		jTextPane1.setEditable(editable);
	}
	
	/**
	 * Call after setFontEnriched: each registered panel copies the static font into its plain
	 * style and gutter, then rebuilds its text.
	 */
	public static void updateTextAll() {
		Iterator<JPanelEnrichedText> it = getListEnriched().iterator();
		while(it.hasNext())
			it.next().updateText();
	}
	
	/**
	 * Only assigns the shared colour fields; no document changes until updateColorAllCategory or a
	 * per-panel update copies them into the styles.
	 */
	public static void updateColorAll(Color functorColor, Color reservedColor, Color separatorColor,
			Color variableColor, Color constantColor, Color commentColor, Color parenthesisColor, Color bracketColor) {
		
		color_functor = functorColor;
		color_reserved = reservedColor;
		color_separator = separatorColor;
		color_variable = variableColor;
		color_constant = constantColor;
		color_comment = commentColor;
		color_parenthesis = parenthesisColor;
		color_bracket = bracketColor;	
	}
	
	/**
	 * Pushes the current static colours into every registered document and rebuilds each text, so
	 * it is the step after updateColorAll. The rewrite colour is not among them.
	 */
	public static void updateColorAllCategory() {
		Iterator<JPanelEnrichedText> it = getListEnriched().iterator();
		while(it.hasNext()) {
			JPanelEnrichedText jpe = it.next();
			
			jpe.style.updateFunctorColor();
			jpe.style.updateReservedColor();
			jpe.style.updateSeparatorColor();
			jpe.style.updateVariableColor();
			jpe.style.updateConstantColor();
			jpe.style.updateCommentColor();
			jpe.style.updateParenthesisColor();
			jpe.style.updateBracketColor();
		
			jpe.setText(jpe.getText());
		}
	}
	
	/**
	 * One pass of updateColorAllCategory limited to this panel; other panels keep their old
	 * styles.
	 */
	public void updateColorAllCategoryThis() {
		style.updateFunctorColor();
		style.updateReservedColor();
		style.updateSeparatorColor();
		style.updateVariableColor();
		style.updateConstantColor();
		style.updateCommentColor();
		style.updateParenthesisColor();
		style.updateBracketColor();
	
		setText(getText());
	}
	
	/**
	 * Font first, then rebuild, so the tokens are reinserted under the updated plain style.
	 */
	private void updateText() {
		style.updateFont();	
		setText(getText());
	}
	
	/**
	 * The colour field is static, so other panels get the new value only when their own style is
	 * updated; this panel updates its style and rebuilds at once. The seven methods below follow
	 * the same pattern.
	 */
	public void updateFunctorColor(Color color) {
		color_functor = color;
		style.updateFunctorColor();
		setText(getText());
		
	}
	
	public void updateReservedColor(Color color) {
		color_reserved = color;
		style.updateReservedColor();
		setText(getText());
	}
	
	public void updateCommentColor(Color color) {
		color_comment = color;
		style.updateCommentColor();
		setText(getText());
	}
	
	public void updateConstantColor(Color color) {
		color_constant = color;
		style.updateConstantColor();
		setText(getText());
	}
	
	public void updateVariableColor(Color color) {
		color_variable = color;
		style.updateVariableColor();
		setText(getText());
	}
	
	public void updateParenthesisColor(Color color) {
		color_parenthesis = color;
		style.updateParenthesisColor();
		setText(getText());
	}
	
	public void updateBracketColor(Color color) {
		color_bracket = color;
		style.updateBracketColor();
		setText(getText());
	}
	
	public void updateSeparatorColor(Color color) {
		color_separator = color;
		style.updateSeparatorColor();
		setText(getText());
	}

	public static LinkedList<JPanelEnrichedText> getListEnriched() {
		return listEnriched;
	}

	/**
	 * Panels built later register in the list passed here; panels held only by the old list are no
	 * longer reached by the static updates.
	 */
	public static void setListEnriched(LinkedList<JPanelEnrichedText> listEnriched) {
		JPanelEnrichedText.listEnriched = listEnriched;
	}

	public static Font getFontEnriched() {
		return font;
	}

	/**
	 * Only swaps the static font; existing documents keep their styles until updateTextAll or
	 * updateText runs.
	 */
	public static void setFontEnriched(Font font) {
		JPanelEnrichedText.font = font;
	}
	
	public void setCaretPosition(int position) {
		jTextPane1.setCaretPosition(position);
	}
    
    /**
     * Reads the outer pane and gutter directly, and every change to its content goes through the
     * overriding insertString and remove, which rebuild the whole document.
     */
    public class StyledDocumentEnriched extends DefaultStyledDocument implements MouseListener, CaretListener, KeyListener {
    	
    	/**
    	 * Styles are looked up again by name in printInTextPane; the groupAlt pair marks the
    	 * bracket under the caret and its partner, yellow when a match was found and red when not.
    	 */
    	Style stylePlain, styleFunctor, styleReserved, styleSeparator, styleVariable, styleConstant, styleComment, styleParenthesisGroup, styleBracketGroup, styleRewriteGroup, styleGroupAlt, styleGroupAltError, styleError;
    	
    	/**
    	 * Sentinel -2: in posI or posF it means no bracket to mark or no partner found, and as a
    	 * tokenizer state it marks a lone '>' that processToken prints as an error.
    	 */
    	int GROUPING_SYMBOL = -2;
    	char ch, letter;
    	/**
    	 * posI and posF hold the positions of the opening and closing bracket to highlight;
    	 * starting at -1, the first search with the caret off a bracket causes one clearing
    	 * rebuild. dot and mark are the last caret values, equal when nothing is selected.
    	 */
    	int state, lines, posI = -1, posF = -1, dot, mark;
    	boolean flat = false;
    	String string;
    	JTextArea borderArea;
    	StringBuilder sb, border;
    	String text;
    	String textWithoutSpace, type;
    	/**
    	 * One iterator shared by reprintText and the bracket searches; each resets its text, so a
    	 * search must finish before the rebuild it triggers.
    	 */
    	StringCharacterIterator sci = new StringCharacterIterator("");
    	/**
    	 * Depth counter for the bracket searches; only its size matters.
    	 */
    	LinkedList<Character> stack = new LinkedList<Character>();
    	
    	public StyledDocumentEnriched() {      
    		// The tables are static, so only the first document fills them.
    		if(hashReservedWord == null) {
    			hashReservedWord = new HashSet();
    			for(int i=0; i < TABLE_RESERVED_WORD.length; i++) {
    				hashReservedWord.add(TABLE_RESERVED_WORD[i]);
    			}
    			
    		}
    		if(hashConstantWord == null) {
    			hashConstantWord = new HashSet();
    			for(int i=0; i < TABLE_CONSTANT_WORD.length; i++) {
    				hashConstantWord.add(TABLE_CONSTANT_WORD[i]);
    			}		
    		}
    		
    		// stylePlain takes the font and plain colour; every other style has stylePlain as
    		// parent and overrides only colour and weight, so family, size, and bold where a style
    		// sets none, follow stylePlain. updateFont relies on this.
    		Style style = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
    		//Cria os estilos
    		stylePlain = super.addStyle("plain", style);
    		StyleConstants.setFontFamily(stylePlain, font.getFamily());
    		StyleConstants.setFontSize(stylePlain, font.getSize());
    		StyleConstants.setBold(stylePlain, font.isBold());
    		StyleConstants.setItalic(stylePlain, font.isItalic());
    		StyleConstants.setForeground(stylePlain, color_plain);
    		styleReserved = super.addStyle("reserved", stylePlain);
    		StyleConstants.setForeground(styleReserved, color_reserved);
    		StyleConstants.setBold(styleReserved, true);
    		styleFunctor = super.addStyle("functor", stylePlain);
    		StyleConstants.setForeground(styleFunctor, color_functor);
    		StyleConstants.setBold(styleFunctor, true);
    		StyleConstants.setItalic(styleFunctor, true);
    		styleSeparator = super.addStyle("separator", stylePlain);
    		StyleConstants.setForeground(styleSeparator, color_separator);
    		StyleConstants.setBold(styleSeparator, true);
    		styleVariable = super.addStyle("variable", stylePlain);
    		StyleConstants.setForeground(styleVariable, color_variable);
    		StyleConstants.setBold(styleVariable, true);
    		styleConstant = super.addStyle("constant", stylePlain);
    		StyleConstants.setForeground(styleConstant, color_constant);
    		StyleConstants.setBold(styleConstant, true);
    		styleComment = super.addStyle("comment", stylePlain);
    		StyleConstants.setForeground(styleComment, color_comment);
    		StyleConstants.setBold(styleComment, false);
    		styleParenthesisGroup = super.addStyle("parenthesisGroup", stylePlain);
    		StyleConstants.setForeground(styleParenthesisGroup, color_parenthesis);
    		StyleConstants.setBold(styleParenthesisGroup, true);
    		styleBracketGroup = super.addStyle("bracketGroup", stylePlain);
    		StyleConstants.setForeground(styleBracketGroup, color_bracket);
    		StyleConstants.setBold(styleBracketGroup, true);
    		// rewriteGroup sets only its colour, so its weight and slant follow the plain style.
    		styleRewriteGroup = super.addStyle("rewriteGroup", stylePlain);
    		StyleConstants.setForeground(styleRewriteGroup, color_rewrite);
    		styleGroupAlt = super.addStyle("groupAlt", stylePlain);
    		StyleConstants.setForeground(styleGroupAlt, Color.BLACK);
    		StyleConstants.setBackground(styleGroupAlt, Color.YELLOW);
    		StyleConstants.setBold(styleGroupAlt, true);
    		styleGroupAltError = super.addStyle("groupAltError", stylePlain);
    		StyleConstants.setForeground(styleGroupAltError, Color.BLACK);
    		StyleConstants.setBackground(styleGroupAltError, Color.RED);
    		StyleConstants.setBold(styleGroupAltError, true);
    		styleError = super.addStyle("error", stylePlain);
    		StyleConstants.setForeground(styleError, Color.RED);
    		StyleConstants.setBold(styleError, true);

    		// Reused buffers: sb collects the current token and border the gutter text.
    		sb = new StringBuilder();
    		border = new StringBuilder();
    	}
    	   	
    	/**
    	 * Changing the parent style reaches every derived style except where it overrides bold or
    	 * italic; the gutter gets the same font. The caller rebuilds the text afterwards.
    	 */
    	public void updateFont() {
    		StyleConstants.setFontFamily(stylePlain, font.getFamily());
    		StyleConstants.setFontSize(stylePlain, font.getSize());
    		StyleConstants.setBold(stylePlain, font.isBold());
    		StyleConstants.setItalic(stylePlain, font.isItalic());
    		jTextArea1.setFont(font);
    	}
    	
    	/**
    	 * Each of these copies one static colour into its style; nothing is redrawn until the text
    	 * is rebuilt.
    	 */
    	public void updateFunctorColor() {
    		StyleConstants.setForeground(styleFunctor, color_functor);
    	}
    	
    	public void updateReservedColor() {
    		StyleConstants.setForeground(styleReserved, color_reserved);
    	}
    	
    	public void updateCommentColor() {
    		StyleConstants.setForeground(styleComment, color_comment);
    	}
    	
    	public void updateConstantColor() {
    		StyleConstants.setForeground(styleConstant, color_constant);
    	}
    	
    	public void updateVariableColor() {
    		StyleConstants.setForeground(styleVariable, color_variable);
    	}
    	
    	public void updateParenthesisColor() {
    		StyleConstants.setForeground(styleParenthesisGroup, color_parenthesis);
    	}
    	
    	public void updateBracketColor() {
    		StyleConstants.setForeground(styleBracketGroup, color_bracket);
    	}
    	
    	public void updateSeparatorColor() {
    		StyleConstants.setForeground(styleSeparator, color_separator);
    	}
    	
        /**
         * The given attributes are ignored. The whole text is taken out, str spliced in at offs,
         * and the result retokenized into the emptied document; super.remove is used so the
         * overrides do not call each other. For "ab" and insertString(1, "X", null) the document
         * becomes "aXb" with the caret at 2. An empty str changes no text and only restyles, which
         * the bracket search uses.
         */
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        	text = getText(0, getLength());
        	super.remove(0, getLength());
        	sb.delete(0, sb.length());
        	sb.append(text).insert(offs, str);
        	border.delete(0, border.length());
        	reprintText(sb.toString());
        	// The rebuild replaces all content, so the caret is placed explicitly after the
        	// inserted text.
        	jTextPane1.setCaretPosition(offs + str.length());
           	// The gutter is written only after reprintText has filled border.
           	jTextArea1.setText(border.toString());
        } 

        /**
         * Mirrors insertString: drops len characters at offs from a copy of the text, rebuilds the
         * styled content, puts the caret at offs and refreshes the gutter. Removing 1 at 1 from
         * "aXb" gives "ab" with the caret at 1.
         */
        public void remove(int offs, int len) throws BadLocationException {
        	text = getText(0, getLength());
        	super.remove(0, getLength());
        	sb.delete(0, sb.length());
        	sb.append(text);
        	sb.delete(offs, offs+len);
        	border.delete(0, border.length());
        	reprintText(sb.toString());
        	jTextPane1.getCaret().setDot(offs);
        	jTextArea1.setText(border.toString());
        }
          
        // Tokenizes the text with a state machine and reinserts each token with its style;
        // sci gives DONE past the last character, which ends the pass, and the line numbers are
        // collected in border.
        void reprintText(String text) {
        	lines = 1;
        	sci.setText(text);
        	sb.delete(0, sb.length());
        	border.delete(0, border.length());
    		border.append(lines);
    		state = 11;
    		ch = StringCharacterIterator.DONE;

        	// Common pattern: a character that can extend the token is appended and the state
        	// moves on; any other character flushes the token through processToken, returns to
        	// state 11 and steps back, so the sci.next() at the bottom reads that same character
        	// again. For "ab," the comma ends "ab" in state 12, printed as a constant, and is then
        	// re-read in state 11 to become a separator in state 29.
        	do {
        		ch = sci.current();
        		
    			switch(ch) {
    			
    				// Whitespace grows a run of blanks (state 35); after a lowercase word it moves
    				// to state 13, so the blanks join that word and processToken still sees the
    				// next character, e.g. "foo (" is printed as a functor.
    				case '\b': case '\t': case '\f': case '\r': case ' ':
    					switch(state) {
    						case 11: case 35:
    							sb.append(ch);
    							state = 35;
    							break;
    						case 12: case 13:
    							sb.append(ch);
    							state = 13;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// A newline is taken only in state 11: any other state flushes first and
    				// re-reads it, so every newline adds exactly one gutter line, "a\nb" giving
    				// "1\n2". The newline itself becomes a separator token (state 36).
    				case '\n':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 36;
    							border.append("\n" + ++lines);
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// Lowercase letters, '$' and '_' start or continue a word (state 12); digits
    				// and '-' may continue a word but not start it.
    				case '$': case '_': case 'a': case 'b': case 'c':
    				case 'd': case 'e': case 'f': case 'g': case 'h':
    				case 'i': case 'j': case 'k': case 'l': case 'm':
    				case 'n': case 'o': case 'p': case 'q': case 'r':
    				case 's': case 't': case 'u': case 'v': case 'w':
    				case 'x': case 'y': case 'z':
    					switch(state) {
    						case 11: case 12:
    							sb.append(ch);
    							state = 12;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// '%' starts a comment (state 39) that takes every character up to a newline,
    				// which flushes it; a '%' inside another token flushes that token first.
    				case '%':
    					switch(state) {
    						case 11: case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case '(':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 18;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case ')':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 19;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case ',':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 29;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// '-' builds the arrow: alone it is state 22, a second '-' gives 23 and a
    				// following '>' gives 24. A token ending in 22 or 23 prints as an error;
    				// inside a lowercase word '-' is kept, so "a-b" is one word.
    				case '-':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 22;
    							break;
    						case 12:
    							sb.append(ch);
    							state = 12;
    							break;
    						case 22:
    							sb.append(ch);
    							state = 23;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// A digit run from state 11 is a number (15); digits also continue lowercase
    				// words (12) and uppercase names (14).
    				case '0': case '1': case '2': case '3': case '4':
    				case '5': case '6': case '7': case '8': case '9':
    					switch(state) {
    						case 11: case 15:
    							sb.append(ch);
    							state = 15;
    							break;
    						case 12:
    							sb.append(ch);
    							state = 12;
    							break;
    						case 14:
    							sb.append(ch);
    							state = 14;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case ';':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 36;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case '=':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 17;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// A '>' that does not complete "-->" is a one-character token in state
    				// GROUPING_SYMBOL, printed as an error.
    				case '>':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = GROUPING_SYMBOL;
    							break;
    						case 23:
    							sb.append(ch);
    							state = 24;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// Uppercase letters start a variable (14) that continues with uppercase
    				// letters and digits only; "Xy" prints as variable "X" then word "y".
    				case 'A': case 'B': case 'C': case 'D': case 'E':
    				case 'F': case 'G': case 'H': case 'I': case 'J':
    				case 'K': case 'L': case 'M': case 'N': case 'O':
    				case 'P': case 'Q': case 'R': case 'S': case 'T':
    				case 'U': case 'V': case 'W': case 'X': case 'Y':
    				case 'Z':
    					switch(state) {
    						case 11: case 14:
    							sb.append(ch);
    							state = 14;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case '[':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 20;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case ']':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 21;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				case '|':
    					switch(state) {
    						case 11:
    							sb.append(ch);
    							state = 38;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// Past the end of the text: it flushes the last token and ends the pass.
    				case StringCharacterIterator.DONE:
    					// For empty text this is the first character read: the empty buffer in
    					// state 11 is passed on and printed as an empty string. The return leaves
    					// before the loop condition is checked.
    					processToken(sb, state, ch);
    					state = 11;
    					sci.previous();
    					return;
    				// U+2042 is taken only to end an arrow, directly after "-->" (24) or after
    				// U+221E (26), giving state 27.
    				case '\u2042':
    					switch(state) {
    						case 24: case 26:
    							sb.append(ch);
    							state = 27;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// Subscript digits U+2080 to U+2089 form their own run (25), printed in the
    				// rewrite style; after an arrow they start a new token.
    				case '\u2080': case '\u2081': case '\u2082': case '\u2083': case '\u2084':
    				case '\u2085': case '\u2086': case '\u2087': case '\u2088': case '\u2089':
    					switch(state) {
    						case 11: case 25:
    							sb.append(ch);
    							state = 25;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// U+221E is taken only directly after "-->", moving to state 26.
    				case '\u221e':
    					switch(state) {
    						case 24:
    							sb.append(ch);
    							state = 26;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    				// Any other character starts or extends a run of unrecognised characters (41),
    				// which prints as an error.
    				default:
    					switch(state) {
    						case 11: case 41:
    							sb.append(ch);
    							state = 41;
    							break;
    						case 39:
    							sb.append(ch);
    							state = 39;
    							break;
    						default:
    							processToken(sb, state, ch);
    							state = 11;
    							sci.previous();
    							break;
    					}
    					break;
    			}
    			
    			sci.next();
    		}
    		while(ch != StringCharacterIterator.DONE);
        }
        
        /**
         * Maps the state a token ended in to a style name and appends the token; ch is the
         * character that ended it, used only to tell functors from other words. Every branch
         * prints, then the buffer is cleared for the next token.
         */
        void processToken(StringBuilder sb, int state, int ch) {    	
			text = sb.toString();
			switch(state) {
				
				// Words are matched against the tables without trailing blanks but printed with
				// them; a word in either table gets the reserved style, else a word followed by ''
				// (blanks allowed) is a functor and any other a constant.
				case 12: case 13:
					textWithoutSpace = text.trim();
					if(hashReservedWord.contains(textWithoutSpace) || hashConstantWord.contains(textWithoutSpace))
						type = "reserved";
					else if(ch != '(')
						type = "constant";
					else
						type = "functor";

					printInTextPane(text, type);
					break;
					
				case 14:
					printInTextPane(text, "variable");
					break;
					
				case 15: case 28:
					printInTextPane(text, "constant");
					break;
					
				case 17:
					printInTextPane(text, "reserved");
					break;
					
				// A bracket token is one character, and when it is flushed sci stands on the next
				// character, so getIndex()-1 is the bracket's own position. In "f(x)" with the
				// caret at 1, the '(' is flushed while sci is at 2, equals posI and is
				// highlighted, red if posF is GROUPING_SYMBOL.
				case 18:
					if((sci.getIndex()-1) == posI) {
						if(posF == GROUPING_SYMBOL)
							printInTextPane(text, "groupAltError");
						else
							printInTextPane(text, "groupAlt");
					}
					else
						printInTextPane(text, "parenthesisGroup");
					break;
					
				// Closing brackets compare against posF, and are red when no opening partner was
				// found.
				case 19:
					if((sci.getIndex()-1) == posF) {
						if(posI == GROUPING_SYMBOL)
							printInTextPane(text, "groupAltError");
						else
							printInTextPane(text, "groupAlt");
					}
					else
						printInTextPane(text, "parenthesisGroup");
					break;
					
				case 20:
					if((sci.getIndex()-1) == posI) {
						if(posF == GROUPING_SYMBOL)
							printInTextPane(text, "groupAltError");
						else
							printInTextPane(text, "groupAlt");
					}
					else
						printInTextPane(text, "bracketGroup");
					break;
					
				case 21:
					if((sci.getIndex()-1) == posF) {
						if(posI == GROUPING_SYMBOL)
							printInTextPane(text, "groupAltError");
						else
							printInTextPane(text, "groupAlt");
					}
					else
						printInTextPane(text, "bracketGroup");
					break;
					
				// Arrow variants and subscript runs share the rewrite style.
				case 24: case 25: case 26: case 27:
					printInTextPane(text, "rewriteGroup");
					break;
					
				// Commas, blank runs, newlines, ';' and '|' are separators.
				case 29: case 35: case 36: case 38:
					printInTextPane(text, "separator");
					break;
					
				case 39:
					printInTextPane(text, "comment");
					break;
					
				// Reached by states 11, 22, 23, 41 and GROUPING_SYMBOL: a lone '-', "--", a lone
				// '>' or unrecognised characters.
				default:
					printInTextPane(text, "error");
					break;
			}
        	
        	sb.delete(0, sb.length());
        }

        /**
         * super.insertString appends without going through the rebuilding override; the style is
         * looked up by name through the pane, which reads this document's styles. A failure is
         * printed, not thrown.
         */
        private void printInTextPane(String string, String type) {
	        try {
	            super.insertString(getLength(), string, jTextPane1.getStyle(type));
	        }
	        catch(BadLocationException ex) { 
	        	ex.printStackTrace();
	        }

        }
        
		public void mouseClicked(MouseEvent event) {
			
		}

		/**
		 * Mouse presses and releases start the bracket search only when the last caret event
		 * showed no selection.
		 */
		public void mousePressed(MouseEvent event) {
			
			if( dot == mark )
				searchParenthesisMatching();
			
		}

		public void mouseReleased(MouseEvent event) {
			
			if( dot == mark )
				searchParenthesisMatching();
	
		}

		public void mouseEntered(MouseEvent event) {
			
		}

		public void mouseExited(MouseEvent event) {
			
		}

		/**
		 * Every key event starts the search; the search itself skips when dot and mark differ.
		 */
		public void keyTyped(KeyEvent event) {
			
			searchParenthesisMatching();
			
		}

		public void keyPressed(KeyEvent event) {
			
			searchParenthesisMatching();
			
		}

		public void keyReleased(KeyEvent event) {
			
			searchParenthesisMatching();
			
		}

		/**
		 * Only records the caret; the search runs from the key and mouse handlers.
		 */
		public void caretUpdate(CaretEvent event) {
			
			dot = event.getDot();
			mark = event.getMark();

		} 
		
		
		/**
		 * Looks at the character just after the caret. On a bracket it finds the partner on the
		 * same line, stores the pair in posI and posF, and restyles with an empty insert so
		 * processToken highlights the pair while the caret stays put. On any other character it
		 * resets both to GROUPING_SYMBOL and restyles, only if a highlight may remain. At the end
		 * of the text nothing changes.
		 */
		private void searchParenthesisMatching() {
			try {
				if( dot == mark ) {
					posI = jTextPane1.getCaretPosition();
					if(posI < getLength()) {
						// ch is shared with reprintText, which the empty insert below overwrites,
						// so it is read only before that call.
						ch = getText(0, getLength()).charAt(posI);
						switch(ch) {
							case '(':
								posF = searchGroupingForward(posI, '(', ')');
								insertString(posI, "", null);
								break;
							// For a closing bracket the caret is the closing end: in "f(x)" with
							// the caret at 3, posF is 3 and the backward search sets posI to 1.
							case ')':
								posF = posI;
								posI = searchGroupingBackward(posI, '(', ')');
								insertString(posF, "", null);
								break;
							case '[':
								posF = searchGroupingForward(posI, '[', ']');
								insertString(posI, "", null);
								break;
							case ']':
								posF = posI;
								posI = searchGroupingBackward(posI, '[', ']');
								insertString(posF, "", null);
								break;
							default:
								if(posI != GROUPING_SYMBOL || posF != GROUPING_SYMBOL ) {
									posI = GROUPING_SYMBOL;
									posF = GROUPING_SYMBOL;
									insertString(jTextPane1.getCaretPosition(), "", null);
								}
								break;
						}
					}
				}
			}
			catch(BadLocationException e){}
		}
		
		/**
		 * Counts nesting of one bracket kind from the opener at pos and returns the index of its
		 * matching closer, or GROUPING_SYMBOL if a newline or the text end comes first, so matches
		 * never span lines. The other bracket kind and comments are not considered. For "(a(b))"
		 * from 0 the depth goes 1, 2, 1, 0 and 5 is returned.
		 */
		private int searchGroupingForward(int pos, char chi, char chf) {
			try {
				// Resets the shared iterator to the current text; reprintText resets it again on
				// the next rebuild.
				sci.setText(getText(0, getLength()));
				sci.setIndex(pos);
				stack.clear();
				stack.push(chi);
				do {
					letter = sci.next();
					if( letter == chi) {
						stack.push(chi);
					}
					else if(letter == chf) {
						if( stack.isEmpty() )
							return GROUPING_SYMBOL;
						stack.pop();
						if( stack.isEmpty() )
							return sci.getIndex();
					}
					else if( letter == StringCharacterIterator.DONE || letter == '\n')
						return GROUPING_SYMBOL;
				}
				while( true );
			}
			catch(BadLocationException e){}
			return GROUPING_SYMBOL;
		}
		
		/**
		 * Mirror of the forward search, walking left from the closer at pos; previous() returns
		 * DONE before index 0, which ends the search as unmatched.
		 */
		private int searchGroupingBackward(int pos, char chi, char chf) {
			try {
				sci.setText(getText(0, getLength()));
				sci.setIndex(pos);
				stack.clear();
				stack.push(chf);
				do {
					letter = sci.previous();
					if( letter == chf) {
						stack.push(chf);
					}
					else if(letter == chi) {
						if( stack.isEmpty() )
							return GROUPING_SYMBOL;
						stack.pop();
						if( stack.isEmpty() )
							return sci.getIndex();
					}
					else if( letter == StringCharacterIterator.DONE || letter == '\n')
						return GROUPING_SYMBOL;
				}
				while( true );
			}
			catch(BadLocationException e){}
			return GROUPING_SYMBOL;
		}
    }
}
