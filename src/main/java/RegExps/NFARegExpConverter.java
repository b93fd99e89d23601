/*
 * Turns an NFA into a regular expression by state elimination on a generalized NFA. The matrix
 * holds one expression per pair of states, indexed by the NFA's states followed by two fresh start
 * and accept states appended last. The constructor fills the matrix; convert then eliminates each
 * original state in list order and returns the simplified start-to-accept entry.
 */
package RegExps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NFARegExpConverter {

    private NFA nfa;

    public NFARegExpConverter(NFA nfa){
	this.nfa = nfa;
	gnfaStart = new Object();
	gnfaAccept = new Object();
	gnfaStates = new ArrayList(nfa.states); 
	gnfaStates.add(gnfaStart);
	gnfaStates.add(gnfaAccept);
	initGNFA();
	checkRep();
    }

    public RegExp convert(){
	checkRep();
	RegExp converted = compute();
	RegExp ret = sc.simplify(converted);
	checkRep();
	return ret;
    }


    private RegExp[][] gnfa;

    private List gnfaStates;

    private Object gnfaStart, gnfaAccept;

    private final RegExp.SimplifyContext sc = new RegExp.SimplifyContext();

    private void initGNFA(){
	int n = gnfaStates.size();
	gnfa = new RegExp[n][n];
	for (int i = 0; i < n; i++){
	    for (int j = 0; j < n; j++){ gnfa[i][j] = new EmptyRegExp(); }
	}
	// Only the original states, the first n-2 in the list, carry NFA edges; several edges to the
	// same destination are unioned into one entry.
	for (int i = 0; i < n - 2; i++){
	    for (Iterator iter = nfa.nav.next(gnfaStates.get(i)).iterator();
		 iter.hasNext();){
		NFA.Edge e = (NFA.Edge) iter.next();
		int di = gnfaStates.indexOf(e.dest);
		gnfa[i][di] = sc.simplify
		    (new UnionRegExp(gnfa[i][di], new AtomicRegExp(e.label)));
	    }
	}
	int si = gnfaStates.indexOf(gnfaStart), ai = gnfaStates.indexOf(gnfaAccept);
	// Epsilon links run from the fresh start to the NFA's start and from each accept state to the
	// fresh accept.
	gnfa[si][gnfaStates.indexOf(nfa.startState)] = new EpsRegExp();
	for (Iterator iter = nfa.acceptStates.iterator(); iter.hasNext();){
	    gnfa[gnfaStates.indexOf(iter.next())][ai] = new EpsRegExp();
	}
    }

    private void removeState(Object o){
	int ri = gnfaStates.indexOf(o);
	// Only rows and columns after ri are updated; compute removes states in list order, and every
	// earlier state's row and column are already empty.
	for (int i = ri + 1; i < gnfa.length; i++){
	    for (int j = ri + 1; j < gnfa.length; j++){
		// For example, an edge a from i to ri, a loop b on ri and an edge c from ri to j add a,
		// then b starred, then c to the i-to-j entry.
		RegExp prevLoop = new StarRegExp(gnfa[ri][ri]);
		gnfa[i][j] = new UnionRegExp
		    (gnfa[i][j], new ConcatRegExp
		     (new ConcatRegExp
		      (gnfa[i][ri], prevLoop),
		      gnfa[ri][j]));
	    }
	}
	for (int i = 0; i < gnfa.length; i++){
	    gnfa[i][ri] = new EmptyRegExp();
	}
	for (int i = 0; i < gnfa.length; i++){
	    gnfa[ri][i] = new EmptyRegExp();
	}
	
    }

    private String GNFAtoString(){
	String ret = "";
	for (int i = 0; i < gnfaStates.size(); i++){
	    ret += "[";
	    for (int j = 0; j < gnfa.length; j++){
		ret += sc.simplify(gnfa[i][j]) + ", ";
	    }
	    ret += "]";
	}
	return ret;
    }

    private RegExp compute(){
	for (int i = 0; i < gnfa.length - 2; i++){
	    Object o = gnfaStates.get(i);
	    removeState(o);
	}
	int s = gnfaStates.indexOf(gnfaStart), a = gnfaStates.indexOf(gnfaAccept); 
	return gnfa[s][a];
    }


    /**
     * Checks that the state list and the transition matrix have the same size.
     */
    private void checkRep(){
	if (gnfaStates.size() != gnfa.length){
	    throw new RuntimeException();
	}
    }

    public static final void main(String[] args){
	new NFATest().test1();
	new NFATest().test2();
	new NFATest().test3();
    }

}
