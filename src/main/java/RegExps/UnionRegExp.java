/*
 * Alternation node over two operands whose equality ignores their order.
 */
package RegExps;

public class UnionRegExp extends RegExp {
    
    public final RegExp left;
    public final RegExp right;

    public UnionRegExp(final RegExp left, final RegExp right) {
        this.left = left;
        this.right = right;
    }
    
    public Object accept(final RegExpVisitor visitor) {
        return visitor.visit(this);
    }
    
    public boolean equals(final Object o) {
        if (!(o instanceof UnionRegExp))
            return false;
        UnionRegExp e = (UnionRegExp)o;
        return
            (e.left.equals(left) && e.right.equals(right)) ||
            (e.right.equals(left) && e.left.equals(right));
    }
    
    // Symmetric, since equals treats a|b and b|a as equal
    protected int _hashCode() {
        // With h(a)=3 and h(b)=5 this gives 19·3+19·5=152, in either order.
        return 19 * left.hashCode() + 19 * right.hashCode();
    }
    
    public String toString() {
        // No parentheses are added, so the operands print side by side with only the bar between
        // them.
        return left.toString() + "|" + right.toString();
    }

}
