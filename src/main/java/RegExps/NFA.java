/*
 * Holds a nondeterministic automaton as a set of states, a start state, a set of accept states and
 * a Navigator that lists each state's outgoing edges. The constructor copies both state sets into
 * new HashSets, so later changes to the caller's sets do not reach this object. Conversion to a
 * regular expression and merging of states are handed to helper classes that read these public
 * fields.
 */
package RegExps;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class NFA {

    public NFA(Set states,Object startState, Set acceptStates, Navigator nav){
	this.startState = startState;
	this.acceptStates = new HashSet(acceptStates);
	this.states = new HashSet(states);
	this.nav = nav;
    }

    public final Object startState;
    public final Set    acceptStates;
    public final Navigator nav;
    public final Set states;

    public RegExp toRegExp(){ return new NFARegExpConverter(this).convert(); }

    public NFA simplify(){ return new NFASimplifyClosure(this).simplify(); }

    public static interface Navigator {
	/**
	 * Both helpers cast every returned element to NFA.Edge and look up its dest among the states.
	 */
	Collection next(Object s);
    }

    public static class Edge {
	public Edge(Object src, Object label, Object dest){
	    this.src = src;
	    this.label = label;
	    this.dest = dest;
	}
	public final Object src, dest, label;
	public boolean equals(Object o){
	    if (!(o instanceof Edge)){ return false; }
	    Edge other = (Edge)o;
	    return other.src.equals(src)
		&& other.dest.equals(dest)
		&& other.label.equals(label);
	}
	public int hashCode(){
	    return 19 * src.hashCode() + 23 * dest.hashCode() + 29 * label.hashCode();
	}
	public String toString(){
	    return "<" + src + "," + label + "," + dest + ">";
	}
    }

    public static void main(String[] args) {
    }
}
