package fenvador.language;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

/**
 * A node of an FPL term: a type code of {@link FplConstants}, a value (name, word or symbol),
 * the ordered list of children and a link to the parent node.
 */
public class Term implements FplConstants {

    private String value;
    private byte type;
    private Term parent;
    /**
     * Children are kept in order, and their parent fields point back here once added through
     * addChild or setChild.
     */
    private LinkedList<Term> listChild = new LinkedList<Term>();

    /** Counter behind getFreshVariable. */
    private static int freshCounter = 0;

    /**
     * A copy of the node's value and type only: no children and no parent.
     * @param node The node to copy
     */
    public Term(Term node) {
        // Children are left to the caller: clone, Replacement.apply and getCloneReplaceTerm add
        // copies themselves.
        this(node.value, node.type, null);
    }

    /**
     * A node with no children; the parent is only recorded, the node is not added to its
     * children.
     */
    public Term(String value, byte type, Term parent) {
        this.value = value;
        this.type = type;
        // The node is not added to the parent's list of children.
        this.parent = parent;
    }

    public byte getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getArity() {
        return listChild.size();
    }

    public Term getChild(int i) {
        return listChild.get(i);
    }

    /** Replaces the i-th child; the new child's parent becomes this node. */
    public void setChild(int i, Term child) {
        listChild.set(i, child);
        // The replaced child still keeps this node as its parent.
        child.parent = this;
    }

    /** Adds a last child; the child's parent becomes this node. */
    public void addChild(Term child) {
        listChild.add(child);
        // A node added under a second parent sits in both lists but points only to the last one.
        child.parent = this;
    }

    public void setParent(Term parent) {
        this.parent = parent;
    }

    /** The live list of children. */
    public LinkedList<Term> getListChild() {
        // Changes made through this list skip the parent updates that addChild does.
        return listChild;
    }

    /** A deep copy of the term; the copy has no parent. */
    @Override
    public Term clone() {
        Term copy = new Term(this);
        for (Term child : listChild) {
            copy.addChild(child.clone());
        }
        return copy;
    }

    /** Structural equality: same type, value and children, in order. */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Term))
            return false;
        Term t = (Term) o;
        // Parents are not compared. value must not be null here, and the same holds for hashCode.
        return type == t.type && value.equals(t.value) && listChild.equals(t.listChild);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal terms hash alike.
        return (31 * type + value.hashCode()) * 31 + listChild.hashCode();
    }

    /**
     * The term with syntactic sugar: successor chains ending in 0 as numbers, lists as
     * [a,b,c] or [a,b|T], equations as lhs = rhs.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        print(sb, true);
        return sb.toString();
    }

    /** The term with no syntactic sugar: s(s(0)), [a|[b|[]]], lhs = rhs. */
    public String printEquaWithoutSyntacticSugar() {
        StringBuilder sb = new StringBuilder();
        print(sb, false);
        return sb.toString();
    }

    private void print(StringBuilder sb, boolean sugar) {
        switch (type) {
            case EQUATION:
                listChild.get(0).print(sb, sugar);
                sb.append(" = ");
                listChild.get(1).print(sb, sugar);
                break;
            case SUCCESSOR:
                if (sugar) {
                    // count the chain; it is a number when it ends in 0
                    int n = 0;
                    Term t = this;
                    // Example: s(s(0)) prints 2, while s(s(X)) is not a number and prints as
                    // s(s(X)).
                    while (t.type == SUCCESSOR) {
                        t = t.listChild.get(0);
                        n++;
                    }
                    if (t.type == ZERO) {
                        // Leaves the switch; the functor form is printed only when the chain does
                        // not end in 0.
                        sb.append(n);
                        break;
                    }
                }
                printFunctor(sb, sugar);
                break;
            case LIST:
                if (!sugar) {
                    sb.append('[');
                    listChild.get(0).print(sb, false);
                    sb.append('|');
                    listChild.get(1).print(sb, false);
                    sb.append(']');
                    break;
                }
                // the heads of the chain of cells, then the tail when it is not []
                sb.append('[');
                Term cell = this;
                listChild.get(0).print(sb, true);
                // Follows the tails while they are cells: [a|[b|T]] prints [a,b|T], and [a|[b|[]]]
                // prints [a,b].
                while (cell.listChild.get(1).type == LIST) {
                    cell = cell.listChild.get(1);
                    sb.append(',');
                    cell.listChild.get(0).print(sb, true);
                }
                if (cell.listChild.get(1).type != EMPTY_LIST) {
                    sb.append('|');
                    cell.listChild.get(1).print(sb, true);
                }
                sb.append(']');
                break;
            default:
                printFunctor(sb, sugar);
        }
    }

    private void printFunctor(StringBuilder sb, boolean sugar) {
        sb.append(value);
        if (listChild.isEmpty())
            return;
        sb.append('(');
        for (Iterator<Term> it = listChild.iterator(); it.hasNext();) {
            it.next().print(sb, sugar);
            if (it.hasNext())
                sb.append(',');
        }
        sb.append(')');
    }

    /**
     * A text drawing of the tree: one node a line (its value), each child under its parent
     * after a "|-- " (or "`-- " for the last child) indented one level deeper.
     */
    public String printTree() {
        // The root's value opens the text, and there is no trailing newline.
        StringBuilder sb = new StringBuilder(value);
        printTree(sb, "");
        return sb.toString();
    }

    private void printTree(StringBuilder sb, String indent) {
        for (Iterator<Term> it = listChild.iterator(); it.hasNext();) {
            Term child = it.next();
            boolean last = !it.hasNext();
            sb.append('\n').append(indent).append(last ? "`-- " : "|-- ").append(child.value);
            // "|   " keeps the bar for siblings still to come. Example: f(a,g(b)) gives the lines
            // f, "|-- a", "`-- g" and "    `-- b".
            child.printTree(sb, indent + (last ? "    " : "|   "));
        }
    }

    /** The names of the variables of the term. */
    public HashSet<String> getHashVars() {
        // A new set on each call, so changing it does not change the term.
        HashSet<String> hash = new HashSet<String>();
        for (Term t : getSubTerms()) {
            if (t.type == VARIABLE)
                hash.add(t.value);
        }
        return hash;
    }

    /** Every subterm, this one first (pre-order), as references into the term. */
    public LinkedList<Term> getSubTerms() {
        LinkedList<Term> list = new LinkedList<Term>();
        addSubTerms(list);
        return list;
    }

    private void addSubTerms(LinkedList<Term> list) {
        // Pre-order, the same order RedexIterator walks.
        list.add(this);
        for (Term child : listChild) {
            child.addSubTerms(list);
        }
    }

    /**
     * Every node counts, including the "=" of an equation.
     */
    public int getNumberNodes() {
        int n = 1;
        for (Term child : listChild) {
            n += child.getNumberNodes();
        }
        return n;
    }

    /**
     * In place: every leaf that is not a variable becomes a variable, the same variable for the
     * same leaf text; the new names are the first of A..Z (then fresh variables) that the term
     * does not use.
     * @return this term
     */
    public Term getChangedConstantsByVar() {
        // Names already used are reserved: f(a,A,b,a) becomes f(B,A,C,B).
        HashSet<String> used = getHashVars();
        HashMap<String, String> table = new HashMap<String, String>();
        char letter = 'A';
        for (Term t : getSubTerms()) {
            // Only leaves change: constants, 0 and []. The node's type changes in place.
            if (t.listChild.isEmpty() && t.type != VARIABLE) {
                String var = table.get(t.value);
                if (var == null) {
                    do
                        var = letter <= 'Z' ? String.valueOf(letter++) : getFreshVariable();
                    while (used.contains(var));
                    used.add(var);
                    table.put(t.value, var);
                }
                t.type = VARIABLE;
                t.value = var;
            }
        }
        return this;
    }

    /**
     * In place, on a right-hand side: every leaf that is not a variable and every variable
     * missing from lhsVars becomes a variable of lhsVars: A when lhsVars holds it, otherwise its
     * first name in alphabetical order. Nothing changes when lhsVars is empty.
     * @param lhsVars The variables of the left-hand side
     * @return this term
     */
    public Term getChangedConstantsByVarLhsVarA(HashSet<String> lhsVars) {
        if (lhsVars.isEmpty())
            return this;
        // Example: lhsVars {Y, X} gives X; when A is in lhsVars, it gives A.
        String var = lhsVars.contains("A") ? "A" : new TreeSet<String>(lhsVars).first();
        for (Term t : getSubTerms()) {
            // Inner nodes keep their type and lhs variables stay as they are: with lhsVars {X},
            // f(a,Y,X) becomes f(X,X,X).
            if (t.listChild.isEmpty() && (t.type != VARIABLE || !lhsVars.contains(t.value))) {
                t.type = VARIABLE;
                t.value = var;
            }
        }
        return this;
    }

    /** A variable name (V1, V2, ...) never returned before. */
    public static synchronized String getFreshVariable() {
        // The counter is shared by all terms and only grows, so no name repeats in one run.
        return "V" + (++freshCounter);
    }

    /**
     * A deep copy of root in which the node sub (found by identity) is a copy of repl; when sub
     * is root itself the result is a copy of repl.
     */
    public static Term getCloneReplaceTerm(Term root, Term sub, Term repl) {
        // Matching is by identity, not equals, so an equal subterm elsewhere is copied unchanged.
        if (root == sub)
            return repl.clone();
        // The copy has no parent, whatever root had.
        Term copy = new Term(root);
        for (Term child : root.listChild) {
            copy.addChild(getCloneReplaceTerm(child, sub, repl));
        }
        return copy;
    }
}
