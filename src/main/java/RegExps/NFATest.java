/*
 * Builds small NFAs from {src, label, dest} triples and prints what toRegExp gives for each, with
 * test3 also printing the state counts and the expression before and after simplify. Every test
 * goes through makeNFA, which puts the triples into one edge set. That set is captured by an
 * anonymous Navigator, and the NFA reads its transitions from the Navigator.
 */
package RegExps;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
* The checks that NFARegExpConverter.main runs: each builds a small NFA and prints what the
* library computes from it.
*/
public class NFATest {

  public NFATest(){}

  /**
   * One a followed by any number of b.
   */
  public void test1(){
    final NFA nfa = makeNFA("0", new Object[]{"1"},
        new Object[][]{{"0", "a", "1"}, {"1", "b", "1"}});
    System.out.println("test1: " + nfa.toRegExp());
  }

  /**
   * The start state accepts, a and b both lead from 0 to 1, and 1 loops on c.
   */
  public void test2(){
    final NFA nfa = makeNFA("0", new Object[]{"0", "1"},
        new Object[][]{{"0", "a", "1"}, {"0", "b", "1"}, {"1", "c", "1"}});
    System.out.println("test2: " + nfa.toRegExp());
  }

  /**
   * States 1 and 2 accept the same suffixes, so simplify merges them.
   */
  public void test3(){
    final NFA nfa = makeNFA("0", new Object[]{"3"},
        new Object[][]{{"0", "a", "1"}, {"0", "b", "2"}, {"1", "c", "3"}, {"2", "c", "3"}});
    final NFA simple = nfa.simplify();
    // The unsimplified NFA has the four states 0 to 3, because makeNFA collects every state that
    // an edge names.
    System.out.println("test3: " + nfa.states.size() + " states, " + nfa.toRegExp()
        + "; simplified: " + simple.states.size() + " states, " + simple.toRegExp());
  }

  /**
   * Builds an NFA from {src, label, dest} triples. Its states are the start state and every
   * state that an edge names.
   */
  NFA makeNFA(Object startState, Object[] acceptStates, Object[][] triples){
    final Set states = new HashSet();
    final Set edges = new HashSet();
    // The start state is added even when no edge names it, so an NFA with no triples still has one
    // state.
    states.add(startState);
    for (int i = 0; i < triples.length; i++){
      edges.add(new NFA.Edge(triples[i][0], triples[i][1], triples[i][2]));
      states.add(triples[i][0]);
      states.add(triples[i][2]);
    }
    // Accept states are copied into their own set and are not added to states, so an accept state
    // that is neither the start nor named by an edge is left out of states.
    return new NFA(states, startState, new HashSet(Arrays.asList(acceptStates)),
        new NFA.Navigator(){
          // Scans the whole edge set on every call and keeps the edges whose source equals s, so
          // each lookup costs time linear in the number of edges. A state with no outgoing edge
          // gets an empty set.
          public Collection next(Object s){
            final Set ret = new HashSet();
            for (Iterator iter = edges.iterator(); iter.hasNext();){
              final NFA.Edge e = (NFA.Edge) iter.next();
              if (e.src.equals(s)){ ret.add(e); }
            }
            return ret;
          }
        });
  }
}
