/*
 * Checks NFA.toRegExp and NFA.simplify on NFAs built by NFATest.makeNFA, then runs
 * NFARegExpConverter.main and matches its three printed lines. Where a HashSet decides the order
 * of a union, the patterns accept either order.
 */
package RegExps;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class NFAConversionTest {

    private final RegExp a = new AtomicRegExp("a"), b = new AtomicRegExp("b"), c = new AtomicRegExp("c");

    @Test
    public void toRegExpGivesTheLanguageOfTheNFA() {
        NFA nfa = new NFATest().makeNFA("0", new Object[]{"1"},
            new Object[][]{{"0", "a", "1"}, {"1", "b", "1"}});
        assertEquals(new ConcatRegExp(a, new StarRegExp(b)), nfa.toRegExp());
        NFA none = new NFATest().makeNFA("0", new Object[]{},
            new Object[][]{{"0", "a", "1"}});
        // With no accepting state the language is empty, and the empty expression prints as "~".
        assertEquals("~", none.toRegExp().toString());
    }

    @Test
    public void simplifyMergesEquivalentStates() {
        NFA nfa = new NFATest().makeNFA("0", new Object[]{"3"},
            new Object[][]{{"0", "a", "1"}, {"0", "b", "2"}, {"1", "c", "3"}, {"2", "c", "3"}});
        NFA simple = nfa.simplify();
        // States 1 and 2 both go on c to 3, so they merge and the four states become three.
        assertEquals(3, simple.states.size());
        assertEquals(new UnionRegExp(new ConcatRegExp(a, c), new ConcatRegExp(b, c)), nfa.toRegExp());
        assertEquals(new ConcatRegExp(new UnionRegExp(a, b), c), simple.toRegExp());
    }

    @Test
    public void simplifyWhenEveryStateAccepts() {
        NFA nfa = new NFATest().makeNFA("0", new Object[]{"0", "1"},
            new Object[][]{{"0", "a", "1"}});
        NFA simple = nfa.simplify();
        assertEquals(2, simple.states.size());
        // States 0 and 1 both accept, but only 0 has an a edge, so they stay apart and the
        // language is the empty word or a.
        assertEquals(new UnionRegExp(new EpsRegExp(), a), simple.toRegExp());
        NFA loop = new NFATest().makeNFA("0", new Object[]{"0", "1"},
            new Object[][]{{"0", "a", "1"}, {"1", "a", "0"}});
        simple = loop.simplify();
        // Both states accept and each goes on a to the other, so they merge into one accepting
        // state with an a loop, which gives a*.
        assertEquals(1, simple.states.size());
        assertEquals(new StarRegExp(a), simple.toRegExp());
    }

    @Test
    public void mainPrintsTheThreeResults() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches buf before it is read.
        System.setOut(new PrintStream(buf, true));
        try {
            NFARegExpConverter.main(new String[0]);
        } finally {
            // The finally block puts the console stream back even if main throws, so later tests
            // still print normally.
            System.setOut(out);
        }
        // "\R" matches any line break, so the split works with both \n and \r\n endings.
        String[] lines = buf.toString().split("\\R");
        assertEquals(3, lines.length);
        assertEquals("test1: a.b*", lines[0]);
        // The doubled escapes match a literal "\eps{}". Both a|b and b|a are allowed because the
        // union order follows HashSet iteration.
        assertTrue(lines[1], lines[1].matches("test2: \\\\eps\\{\\}\\|\\((a\\|b|b\\|a)\\)\\.c\\*"));
        assertTrue(lines[2], lines[2].matches(
            "test3: 4 states, .*; simplified: 3 states, \\((a\\|b|b\\|a)\\)\\.c"));
    }
}
