/*
 * Visitor base in which each node-specific overload forwards to visit(RegExp), which throws. A
 * subclass overrides only the node kinds it handles, and any other kind that reaches it fails with
 * a RuntimeException.
 */
package RegExps;

public abstract class RegExpVisitor {
    
    public Object visit(AtomicRegExp exp) {
        return visit((RegExp) exp);
    }
    
    public Object visit(EpsRegExp exp) {
        return visit((RegExp) exp);
    }
    
    public Object visit(EmptyRegExp exp) {
        return visit((RegExp) exp);
    }
    
    public Object visit(UnionRegExp exp) {
        return visit((RegExp) exp);
    }
    
    public Object visit(ConcatRegExp exp) {
        return visit((RegExp) exp);
    }
    
    public Object visit(StarRegExp exp) {
        return visit((RegExp) exp);
    }
    
    public Object visit(RegExp e) {
        throw new RuntimeException("unimplemented");
    }
}
