/*
 * Represents two sub-expressions matched in sequence; equality compares left with left and right
 * with right, and the expression prints as left.right.
 */
package RegExps;

public class ConcatRegExp extends RegExp {

    public ConcatRegExp(RegExp left, RegExp right){
    this.left = left;
    this.right = right;
    }
  
    public final RegExp left;
    public final RegExp right;

    public Object accept(RegExpVisitor v){ return v.visit(this); }

    public boolean equals(Object o){
      if (!(o instanceof ConcatRegExp)){ return false; }
      ConcatRegExp e = (ConcatRegExp) o;
      return e.left.equals(left) && e.right.equals(right);
    }

    protected int _hashCode(){
      // Different weights on the two sides keep a.b and b.a from always hashing alike.
      return 19 * left.hashCode() + 23 * right.hashCode();
    }

    public String toString(){
      final StringBuffer b = new StringBuffer();
      addOperand(b,left);
      b.append(".");
      addOperand(b,right);
      return b.toString();
    }

    private void addOperand(StringBuffer b, RegExp e){
      // Only union operands are wrapped in parentheses; every other kind of operand is appended as
      // its own toString.
      if (e instanceof UnionRegExp){
        b.append("(").append(e).append(")");
      } else {
        b.append(e);
      }
    }
}
