/*
 * A regular expression made of a single label; equality, hashing and printing all delegate to that
 * label, and accept hands it to a visitor.
 */
package RegExps;

public class AtomicRegExp extends RegExp {

    public AtomicRegExp(Object label){ this.label = label; }

    public final Object label;

    public Object accept(RegExpVisitor v){ return v.visit(this); }

    public boolean equals(Object o){
      if (!(o instanceof AtomicRegExp)){ return false; }
      AtomicRegExp e = (AtomicRegExp) o;
      return label.equals(e.label);
    }

    protected int _hashCode(){ return label.hashCode(); }

    public String toString(){ return label.toString(); }

}
