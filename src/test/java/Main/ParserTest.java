/*
 * Writes scripts into a per-test temporary directory, parses them with Parser and checks the
 * resulting element lists. It also calls getAttributes, the Nodes stack and the add methods of
 * Objects.Object directly. Expected numbers come from nesting offsets, size classes and default
 * boxes, so changing any default or offset rule means updating them here.
 */
package Main;

import Objects.Btn;
import Objects.Div;
import Objects.Txt;
import Objects.TxtField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Reading a script, and the rules it rests on: attributes, the tag scan, Nodes and the defaults in
 * Objects.Object.
 */
class ParserTest {

    @TempDir
    Path dir;

    /**
     * Always writes the same file name; the fresh directory per test keeps runs apart.
     */
    Objects.Object parse(String script) throws Exception {
        Path file = dir.resolve("script.jlml");
        Files.writeString(file, script);
        return new Parser(file.toString()).getObjects();
    }

    @Test
    void readsNestedScriptIntoObjects() throws Exception {
        Objects.Object o = parse("<div id=outer; x=10; y=20;>\n"
                + "  <div id=inner; x=5; y=5; s=T;>\n"
                + "    <btn id=go; x=1; y=2; size=L;>GO</btn>\n"
                + "  </div>\n"
                + "  <txt>hello</txt>\n"
                + "  <txt id=named; s=2; m=0.5;>Named</txt>\n"
                + "  <txtfield id=f; x=3; size=S;>Name</txtfield>\n"
                + "</div>");

        // Nesting adds the parent's position: inner sits at 10 + 5 and 20 + 5, and go at 15 + 1
        // and 25 + 2. outer has no w, so its width is the default 50.
        Div outer = o.div.get(0), inner = o.div.get(1);
        assertEquals("outer", outer.getID());
        assertEquals(10, outer.getX());
        assertEquals(50, outer.getWidth());
        assertFalse(outer.isShow());
        assertEquals("inner", inner.getID());
        assertEquals(15, inner.getX());
        assertEquals(25, inner.getY());
        assertTrue(inner.isShow());

        // Size L makes the button 150 by 40, with label size (2 + 1) / 2 = 1.5.
        Btn go = o.btn.get(0);
        assertEquals("GO", go.getMsg());
        assertEquals(16, go.getX());
        assertEquals(27, go.getY());
        assertEquals(150, go.getWidth());
        assertEquals(40, go.getHeight());
        assertEquals(1.5f, go.getTxtSize());

        // Parents come first, then children in reverse order; an unnamed text gets the count of
        // texts made before it.
        Txt named = o.txt.get(0), hello = o.txt.get(1);
        assertEquals("hello", hello.getMsg());
        assertEquals("1", hello.getId());
        assertEquals(10, hello.getX());
        assertEquals("named", named.getId());
        assertEquals(2f, named.getSize());
        assertEquals(0.5f, named.getMargin());

        // The field's x is 10 + 3 and its S width is 30; its body becomes the label, and its typed
        // text starts empty.
        TxtField f = o.txtField.get(0);
        assertEquals("Name", f.getMsg());
        assertEquals(13, f.getX());
        assertEquals(30, f.getWidth());
        assertEquals("", f.getTxt());
        // One tag is recorded for each of the six elements read: two divs, a button, two texts and
        // a field.
        assertEquals(6, o.tags.size());

        // A tag and its text may run over lines.
        o = parse("<txt\nid=two;>two\nlines</txt>");
        assertEquals("two", o.txt.get(0).getId());
        // The newline inside the body becomes a space.
        assertEquals("two lines", o.txt.get(0).getMsg());
    }

    @Test
    void attributeNameIsLastWordBeforeEqualsAndValueRunsToSemicolon() {
        // junk is dropped because only the last word before = is the name. The missing space
        // before title does not matter, and a value may hold spaces up to the semicolon.
        ArrayList<Attribute> a = Parser.getAttributes("div junk id=main; x=10;title=a b;");
        assertEquals(3, a.size());
        assertEquals("id", a.get(0).getName());
        assertEquals("main", a.get(0).getValue());
        assertEquals("x", a.get(1).getName());
        assertEquals("10", a.get(1).getValue());
        assertEquals("title", a.get(2).getName());
        assertEquals("a b", a.get(2).getValue());
    }

    @Test
    void tagScanKeepsParentTextOutOfChildAndSkipsUnmatchedClose() throws Exception {
        // lead, the div's own text before its child, does not leak into the txt, which still takes
        // the div's x of 7.
        Objects.Object o = parse("<div id=d; x=7;>lead <txt>tail</txt></div>");
        assertEquals("tail", o.txt.get(0).getMsg());
        assertEquals(7, o.txt.get(0).getX());

        // </btn> matches no open tag: nothing is made, and the body read so far is dropped.
        o = parse("<txt>a</btn>b</txt>");
        assertEquals(1, o.txt.size());
        assertEquals("b", o.txt.get(0).getMsg());
        assertEquals(0, o.btn.size());
    }

    @Test
    void nodesStackTopAndParent() {
        // head names the latest tag and pop returns its whole body. After one pop, parent gives
        // the div; after both, none. size stays 2, counting tags added rather than those still
        // open.
        Nodes n = new Nodes();
        assertEquals("none", n.parent());
        n.add("div id=a;");
        n.add("txt id=b;");
        assertEquals("txt", n.head());
        assertEquals("txt id=b;", n.pop());
        assertEquals("div id=a;", n.parent());
        n.pop();
        assertEquals("none", n.parent());
        assertEquals(2, n.size());
    }

    @Test
    void defaultsAndSizes() {
        // Calls the add methods directly, with empty or one-attribute lists and the none parent,
        // to expose each default.
        Objects.Object o = new Objects.Object();
        ArrayList<Attribute> none = new ArrayList<>();
        o.addBtn(none, "b", "none");
        o.addBtn(Parser.getAttributes("btn size=S;"), "b", "none");
        o.addTxtField(none, "f", "none");
        o.addTxtField(Parser.getAttributes("txtfield size=L;"), "f", "none");
        o.addImg(none, "", "none");
        o.addTxt(none, "t", "none");
        o.addDiv(Parser.getAttributes("div s=T; s=maybe;"), "", "none");

        // A default button is 100 by 30 with label size 1 and S is 50 by 18 with 0.5; fields are
        // 222 wide by default and 350 by 25 at L; an image defaults to 100 by 30.
        assertArrayEquals(new float[]{100, 30, 1}, new float[]{o.btn.get(0).getWidth(), o.btn.get(0).getHeight(), o.btn.get(0).getTxtSize()});
        assertArrayEquals(new float[]{50, 18, 0.5f}, new float[]{o.btn.get(1).getWidth(), o.btn.get(1).getHeight(), o.btn.get(1).getTxtSize()});
        assertEquals(222, o.txtField.get(0).getWidth());
        assertEquals(350, o.txtField.get(1).getWidth());
        assertEquals(25, o.txtField.get(1).getHeight());
        assertEquals(100, o.img.get(0).getWidth());
        assertEquals(30, o.img.get(0).getHeight());
        // An unnamed text with no earlier texts gets id 0, size 1 and margin 0.
        assertEquals("0", o.txt.get(0).getId());
        assertEquals(1f, o.txt.get(0).getSize());
        assertEquals(0f, o.txt.get(0).getMargin());
        // A value other than T or F keeps what came before.
        assertTrue(o.div.get(0).isShow());
        // With no h, the div's height is the default 50.
        assertEquals(50, o.div.get(0).getHeight());
    }
}
