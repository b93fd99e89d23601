/*
 * Applies the same one-level rewrites as RegExp.SimplifyContext: it drops ∅ from unions, collapses
 * a concatenation that contains ∅ to ∅, drops ε from concatenations, and turns ∅* and ε* into ε.
 */
package RegExps;

class SimplifyVisitor extends RegExpVisitor {
    
    private final RegExp owner;
    
    SimplifyVisitor(RegExp owner) {
        this.owner = owner;
    }
    
    public Object visit(UnionRegExp exp) {
    
        // Each operand gets a new SimplifyContext, so the two sides share no cache, while deeper
        // levels are memoized within that side's own context.
        RegExp a = new RegExp.SimplifyContext().simplify(exp.left);
        RegExp b = new RegExp.SimplifyContext().simplify(exp.right);
    
        if (a instanceof EmptyRegExp)
            return b;
        if (b instanceof EmptyRegExp)
            return a;
    
        return new UnionRegExp(a, b);
    
    }
    
    public Object visit(ConcatRegExp exp) {
        
        RegExp a = new RegExp.SimplifyContext().simplify(exp.left);
        RegExp b = new RegExp.SimplifyContext().simplify(exp.right);
        
        if (a instanceof EmptyRegExp || b instanceof EmptyRegExp)
            return new EmptyRegExp();
        
        if (a instanceof EpsRegExp)
            return b;
        if (b instanceof EpsRegExp)
            return a;
            
        return new ConcatRegExp(a, b);
    }
    
    public Object visit(StarRegExp exp) {
        RegExp a = new RegExp.SimplifyContext().simplify(exp.starred);
        
        if (a instanceof EmptyRegExp)
            return new EpsRegExp();
        if (a instanceof EpsRegExp)
            return new EpsRegExp();
        
        return new StarRegExp(a);
    }
    
    /**
     * Leaf nodes come back unchanged.
     */
    public Object visit(RegExp exp) {
        return exp;
    }
    
}
