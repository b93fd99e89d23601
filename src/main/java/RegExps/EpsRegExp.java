/*
 * All instances are equal; the converter puts it on the edges linking its added start and accept
 * states.
 */
package RegExps;

public class EpsRegExp extends RegExp{
   
    public Object accept(RegExpVisitor v){ return v.visit(this); }

    public boolean equals(Object o){ return (o instanceof EpsRegExp); }

    protected int _hashCode(){ return 1; }

    public String toString(){ return "\\eps{}"; }
}
