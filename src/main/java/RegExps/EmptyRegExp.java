/*
 * All instances are equal and hash to 1; the converter marks absent transitions with it.
 */
package RegExps;

public class EmptyRegExp extends RegExp{
   
    public Object accept(RegExpVisitor v){ return v.visit(this); }

    public boolean equals(Object o){ return (o instanceof EmptyRegExp); }

    protected int _hashCode(){ return 1; }

    public String toString(){ return "~"; }
}
