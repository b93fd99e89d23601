/*
 * Checks RegExp.SimplifyContext, equality, hashing, printing and the visitor. The simplify cases
 * cover the rules for the empty expression (~) and for the empty word (\eps{}), and one case
 * checks that they apply bottom-up through nested nodes. Another test checks that simplifying the
 * same node twice returns the identical object. The other tests cover order-insensitive union
 * equality, the printed forms, and the failure of a visitor that leaves out a node type.
 */
package RegExps;

import static org.junit.Assert.*;

import org.junit.Test;

public class RegExpTest {

    private final RegExp a = new AtomicRegExp("a"), b = new AtomicRegExp("b");
    private final RegExp eps = new EpsRegExp(), empty = new EmptyRegExp();

    @Test
    public void simplifyAppliesEmptyAndEpsRules() {
        RegExp.SimplifyContext sc = new RegExp.SimplifyContext();
        assertEquals(a, sc.simplify(new UnionRegExp(empty, a)));
        assertEquals(a, sc.simplify(new UnionRegExp(a, empty)));
        assertEquals(empty, sc.simplify(new ConcatRegExp(a, empty)));
        // ~ wins over \eps{} in a concatenation, because nothing can follow an empty language.
        assertEquals(empty, sc.simplify(new ConcatRegExp(eps, empty)));
        assertEquals(a, sc.simplify(new ConcatRegExp(eps, a)));
        assertEquals(a, sc.simplify(new ConcatRegExp(a, eps)));
        assertEquals(eps, sc.simplify(new StarRegExp(empty)));
        assertEquals(eps, sc.simplify(new StarRegExp(eps)));
        // the rules apply bottom-up: (~|\eps{}).(a|~)* gives a*
        assertEquals(new StarRegExp(a), sc.simplify(new ConcatRegExp(
            new UnionRegExp(empty, eps), new StarRegExp(new UnionRegExp(a, empty)))));
    }

    @Test
    public void simplifyGivesBackTheSameObjectForANodeItHasSimplified() {
        RegExp.SimplifyContext sc = new RegExp.SimplifyContext();
        RegExp u = new UnionRegExp(a, new StarRegExp(b));
        // assertSame needs the second call to return the cached result for the same input node,
        // not just an equal one.
        assertSame(sc.simplify(u), sc.simplify(u));
    }

    @Test
    public void equalityHashAndPrinting() {
        // Union is compared without regard to order, and its hash agrees, while concatenation
        // keeps its order.
        assertEquals(new UnionRegExp(a, b), new UnionRegExp(b, a));
        assertEquals(new UnionRegExp(a, b).hashCode(), new UnionRegExp(b, a).hashCode());
        assertFalse(new ConcatRegExp(a, b).equals(new ConcatRegExp(b, a)));
        // A union inside a concatenation is put in parentheses, and "." marks concatenation.
        assertEquals("(a|b).a", new ConcatRegExp(new UnionRegExp(a, b), a).toString());
        assertEquals("a*", new StarRegExp(a).toString());
        assertEquals("(a.b)*", new StarRegExp(new ConcatRegExp(a, b)).toString());
        assertEquals("\\eps{}|~", new UnionRegExp(eps, empty).toString());
    }

    @Test
    public void epsEqualsEps() {
        assertEquals(eps, eps);
        assertEquals(eps, new EpsRegExp());
        assertFalse(eps.equals(empty));
        // Two separate EpsRegExp instances are equal, so unions built from different instances and
        // in swapped order still match.
        assertEquals(new UnionRegExp(eps, a), new UnionRegExp(a, new EpsRegExp()));
    }

    @Test
    public void visitorThrowsOnANodeTypeItLeavesOut() {
        // Only the atomic case is overridden; any other node type reaches a default that throws
        // RuntimeException("unimplemented").
        RegExpVisitor v = new RegExpVisitor() {
            public Object visit(AtomicRegExp exp) {
                return exp.label;
            }
        };
        assertEquals("a", a.accept(v));
        try {
            new StarRegExp(a).accept(v);
            // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
            // cannot swallow it.
            fail();
        } catch (RuntimeException e) {
            assertEquals("unimplemented", e.getMessage());
        }
    }
}
