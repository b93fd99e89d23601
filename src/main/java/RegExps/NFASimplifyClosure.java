/*
 * Merges NFA states into components by partition refinement. States start split into accepting and
 * non-accepting; each round then groups states that share a current component and, for every
 * label, reach the same set of components. Rounds repeat until the component count stops changing.
 * buildFinalNFA then builds a new NFA whose states are Integer component numbers, with every edge
 * redirected between components.
 */
package RegExps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* Simplifies an NFA by merging equivalent states: the accept/non-accept
* partition is refined until the number of components stops changing.
*/
class NFASimplifyClosure {

  private final NFA nfa;

  public NFASimplifyClosure(NFA nfa){ this.nfa = nfa; }

  public NFA simplify(){
    init();
    iterate();
    return buildFinalNFA();
  }
  
  private List states;

  private int nbStates;

  private int nbLabels;

  /**
   * Current component number of each state, indexed as in s2index; starts as 1 for accepting
   * states and 0 otherwise.
   */
  private int[] s2comp;

  private List[] comp2states;

  private int nbComps;
  
  private void init(){
    this.states = new ArrayList(nfa.states);
    this.nbStates = 0;
    for (Iterator iter = states.iterator(); iter.hasNext();){
      final Object o = iter.next();
      s2index.put(o, new Integer(nbStates++));
    }
    this.nbLabels = 0;
    for (Iterator iter = allLabels().iterator(); iter.hasNext();){
      l2index.put(iter.next(), new Integer(nbLabels++));
    }
    // No partition is counted yet, so the first round of iterate() always keeps its refinement
    // of the split below, numbered 0..nbComps-1, even when every state accepts or none does.
    this.nbComps = 0;
    //  Build the fixed, initial partition: Accept/Non-Accept
    s2comp = new int[nbStates];
    int ctr = 0;
    for (Iterator iter = states.iterator(); iter.hasNext();){
      final Object o = iter.next();
      s2comp[ctr] = (nfa.acceptStates.contains(o)) ? 1 : 0;
      ctr++;
    }
  }

  private Set allLabels(){
    final Set ret = new HashSet();
    for (Iterator iter = nfa.states.iterator(); iter.hasNext();){
      final Object st = iter.next();
      for (Iterator iter1 = nfa.nav.next(st).iterator();
	   iter1.hasNext();){
	final NFA.Edge e = (NFA.Edge) iter1.next();
	ret.add(e.label);
      }
    }
    return ret;
  }

  private void iterate(){
    final int[] newComp = new int[nbStates];
    // transComp[s][l] holds the components reached from state s on label l under the current
    // partition.
    final Set[][] transComp = new Set[nbStates][nbLabels];
    for (int i = 0; i < nbStates; i++){
      for (int j = 0; j < nbLabels; j++){
	transComp[i][j] = new HashSet();
      }
    }
    for (;;){
      fillTrans(transComp);
      int tempCtr = 0;
      for (int i = 0; i < nbStates; i++){
	boolean inserted = false;
	// Compatibility means equal old component and equal target sets for every label, so all
	// compatible earlier states already share one new number and the last match changes nothing.
	for (int j = 0; j < i; j++){
	  if (compatible(i,j,transComp)){
	    newComp[i] = newComp[j];
	    inserted = true;
	  }
	}
	if (!inserted){
	  newComp[i] = tempCtr++;
	}
      }
      // Compatible states must share their old component, so a round can only split components and
      // an unchanged count means a stable partition. Example: edges q0 -a-> q1 and q1 -a-> q2,
      // with only q2 accepting: round one yields 3 components, round two 3 again, and the loop
      // stops.
      if (nbComps == tempCtr){ break; }
      nbComps = tempCtr;
      // copy so the next round still compares against the previous partition
      s2comp = newComp.clone();
    }
  }

  private void fillTrans(Set[][] transComp){
    for (int i = 0; i < nbStates; i++){
      for (int j = 0; j < nbLabels; j++){
	transComp[i][j].clear();
      }
    }
    for (Iterator iter = states.iterator(); iter.hasNext();){
      final Object src = iter.next();
      final int srcI = getStateIndex(src);
      for (Iterator iter2 = nfa.nav.next(src).iterator();
	  iter2.hasNext();){
	final NFA.Edge e = (NFA.Edge) iter2.next();
	final int labelI = getLabelIndex(e.label);
	// Targets are recorded by their current component, not by state, so states whose targets
	// differ but are equivalent still match.
	final int compI = s2comp[getStateIndex(e.dest)];
	transComp[srcI][labelI].add(new Integer(compI));
      }
    }
  }

  private boolean compatible(int initI, int currI, Set[][] transComp){
    if (s2comp[initI] != s2comp[currI]){ return false; }
    for (int i = 0; i < nbLabels; i++){
    if (!transComp[initI][i].equals(transComp[currI][i])){
      return false;
    }
    }
    return true;
  }

  private int getStateIndex(Object o){
    return ((Integer) s2index.get(o)).intValue();
  }

  private final Map s2index = new HashMap();

  private int getLabelIndex(Object o){
    return ((Integer) l2index.get(o)).intValue();
  }

  private final Map l2index = new HashMap();

  private NFA buildFinalNFA(){
    final Set allComps = new HashSet();
    for (int i = 0; i < nbComps; i++){
      allComps.add(new Integer(i));
    }
    final Integer startComp = new Integer(s2comp[getStateIndex(nfa.startState)]);
    final Map comp2edges = new HashMap();
    final Set acceptComps = new HashSet();
    for (Iterator iter = states.iterator(); iter.hasNext();){
      final Object st = iter.next();
      final int stateI = getStateIndex(st);
      final Integer comp = new Integer(s2comp[stateI]);
      // A component accepts if any member does; the members always agree because the first
      // partition separates accepting states from the rest.
      if (nfa.acceptStates.contains(st)){
        acceptComps.add(comp);
      }
      for (Iterator iter1 = nfa.nav.next(st).iterator();
	   iter1.hasNext();){
	final NFA.Edge e = (NFA.Edge) iter1.next();
	Set curr = (Set) comp2edges.get(comp);
	if (curr == null){ comp2edges.put(comp, curr = new HashSet()); }
	final Integer destComp = new Integer(s2comp[getStateIndex(e.dest)]);
	// Edges from different members with the same label and the same pair of components collapse
	// into one in the set, through Edge.equals.
	curr.add(new NFA.Edge(comp, e.label, destComp));
      }
    }
    return new NFA(allComps, startComp, acceptComps,
        new NFA.Navigator(){
	  public Collection next(Object o){
	    final Collection ret = (Collection) comp2edges.get(o);
	    // Components with no outgoing edges have no map entry, so an empty set is returned instead
	    // of null.
	    return (ret == null)
	      ? Collections.EMPTY_SET
	      : ret;
	  }
        });
  }
}
