/*
 * Kleene-star node over a single operand, with structural equality and a hash taken from that
 * operand.
 */
package RegExps;

public class StarRegExp extends RegExp {
    
    public final RegExp starred;

    public StarRegExp(final RegExp starred) {
        this.starred = starred;
    }
    
    public Object accept(final RegExpVisitor visitor) {
        return visitor.visit(this);
    }
    
    public boolean equals(final Object o) {
        if (!(o instanceof StarRegExp))
            return false;
        return ((StarRegExp)o).starred.equals(starred);
    }
    
    protected int _hashCode() {
        return starred.hashCode();
    }
    
    public String toString() {
        // Only an atomic operand is left bare, so atom a prints as a* while a union a|b prints as
        // (a|b)*.
        return
            starred instanceof AtomicRegExp ?
            starred.toString() + "*" :
            "(" + starred.toString() + ")*";
    }
    
}
