/*
 * Base type for regular-expression trees, with double dispatch through accept and a memoizing
 * simplifier. SimplifyContext simplifies a tree bottom-up with an anonymous visitor, passing each
 * child back through the same context so that a subtree object seen again is answered from the
 * cache. Node kinds with no specific overload come back unchanged. Subclasses supply _hashCode,
 * which hashCode computes once and keeps.
 */
package RegExps;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class RegExp implements Cloneable, Serializable {

    
    /**
     * This passes the node typed as RegExp, which selects the visit(RegExp) overload; StarRegExp
     * and UnionRegExp override accept to reach their specific overloads.
     */
    public Object accept(RegExpVisitor visitor) {
        return visitor.visit(this);
    }
    
    public static class SimplifyContext {
        
        // Cache key that compares the wrapped expression by identity
        private static class RegExpWrap {
            public RegExp re;
            
            public RegExpWrap(RegExp re) {
                this.re = re;
            }
            
            public boolean equals(Object o) {
                if (!(o instanceof RegExpWrap))
                    return false;
                // Hashing is structural but equality is by identity, so two equal but distinct
                // trees land in the same bucket yet get separate entries.
                return re == ((RegExpWrap) o).re;
            }
            
            public int hashCode() {
                return re.hashCode();
            }
        }
        
        /**
         * Entries last as long as the context does, including entries from earlier unrelated
         * trees.
         */
        private Map cache = new HashMap();
        
        public RegExp simplify(final RegExp exp) {
            return simplify(exp, 0);
        }
        
        public RegExp simplify(final RegExp exp, final int level) {
            final RegExpWrap wrap = new RegExpWrap(exp);
            RegExp result;
            if ((result = (RegExp) cache.get(wrap)) != null)
                return result; 
            // Children are cached by the recursive calls before their parent's entry is stored.
            cache.put(wrap, result = _simplify(exp, level));
            return result;
        }
        
        private RegExp _simplify(final RegExp exp, final int level) {
            return (RegExp) exp.accept(new RegExpVisitor(){
    
                public Object visit(UnionRegExp exp) {
                
                    RegExp a = simplify(exp.left, level + 1);
                    RegExp b = simplify(exp.right, level + 1);
                
                    // ∅ is the identity of union, so ∅|a becomes a.
                    if (a instanceof EmptyRegExp)
                        return b;
                    if (b instanceof EmptyRegExp)
                        return a;
                
                    return new UnionRegExp(a, b);
                
                }
    
                public Object visit(ConcatRegExp exp) {
                
                    RegExp a = simplify(exp.left, level + 1);
                    RegExp b = simplify(exp.right, level + 1);
                
                    // An empty operand empties the whole concatenation, so ε·∅ yields ∅.
                    if (a instanceof EmptyRegExp || b instanceof EmptyRegExp)
                        return new EmptyRegExp();
                
                    // ε is the identity of concatenation, so ε·a becomes a.
                    if (a instanceof EpsRegExp)
                        return b;
                    if (b instanceof EpsRegExp)
                        return a;
            
                    return new ConcatRegExp(a, b);
                }
        
                public Object visit(StarRegExp exp) {
                    RegExp a = simplify(exp.starred, level + 1);
                
                    // ∅* and ε* both match only the empty string, so each collapses to ε.
                    if (a instanceof EmptyRegExp)
                        return new EpsRegExp();
                    if (a instanceof EpsRegExp)
                        return new EpsRegExp();
                
                    return new StarRegExp(a);
                }
                    
                // Atoms, ε and ∅ are returned as the same object.
                public Object visit(RegExp exp) {
                    return exp;
                }
            
            });
        }

    }
    
    protected abstract int _hashCode();
    
    private int cached_hash;
    
    public int hashCode() {
        // If _hashCode returns 0, this test passes on every call and the hash is recomputed each
        // time.
        if (cached_hash == 0)
            cached_hash = _hashCode();
        
        return cached_hash;
    }
}
