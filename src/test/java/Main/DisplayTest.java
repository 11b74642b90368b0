/*
 * Drives Display and the Test state against a real LWJGL window. A one-off setup creates the
 * display and the projection and writes an all-white font sheet. Each test clears the colour
 * buffer and gets fresh Graphics. Helpers feed mouse positions, presses and keys through a mocked
 * Input, render, and read single pixels back. Scripts are written to temporary files, so each case
 * controls exactly which elements exist.
 */
package Main;

import Objects.Btn;
import Objects.Img;
import Objects.TxtField;
import States.Test;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.opengl.renderer.Renderer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Divs, buttons, images, texts, text fields and the notification: draws into an OpenGL context and
 * reads the pixels back; the mouse and keys come from a mocked Input.
 */
class DisplayTest {

    /**
     * The real font and menu script; tests that use the menu take positions from the parsed
     * elements rather than fixing them.
     */
    static final String FONT = "resources/assets/font.png", MENU = "resources/scripts/menu.jlml";
    /**
     * Colours are in the 0xRRGGBB form that pixel returns; BLACK is what a cleared, untouched
     * pixel reads as.
     */
    static final int BLACK = 0x000000, WHITE = 0xffffff, GREY = 0x6e6e6e, NOTIF = 0x0f0f0f;

    /**
     * Static because the one-off setup writes the white font sheet into it before any test runs.
     */
    @TempDir
    static Path dir;
    /**
     * Path of a font sheet whose every pixel is opaque white, so any drawn glyph fills its whole
     * cell and text can be located pixel by pixel.
     */
    static String whiteFont;

    /**
     * Fresh mocks per test instance; gc always hands back in, so the code under test sees only the
     * stubbed mouse and keys.
     */
    GameContainer gc = mock(GameContainer.class);
    Input in = mock(Input.class);
    Graphics g;

    @BeforeAll
    static void context() throws Exception {
        // A real display provides the GL context that glClear, glReadPixels and Slick drawing
        // need; enterOrtho maps one unit to one window pixel, with the origin at the top left.
        org.lwjgl.opengl.Display.setDisplayMode(new DisplayMode(Window.WIDTH, Window.HEIGHT));
        org.lwjgl.opengl.Display.create();
        Renderer.get().initDisplay(Window.WIDTH, Window.HEIGHT);
        Renderer.get().enterOrtho(Window.WIDTH, Window.HEIGHT);
        // Every pixel is set to opaque white, so each glyph cell of the sheet draws as a solid
        // white block.
        BufferedImage sheet = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 512; x++)
            for (int y = 0; y < 512; y++)
                sheet.setRGB(x, y, 0xffffffff);
        whiteFont = dir.resolve("white.png").toString();
        ImageIO.write(sheet, "png", new File(whiteFont));
    }

    @BeforeEach
    void input() {
        // Clears whatever the previous test drew before this test's Graphics is made.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        g = new Graphics(Window.WIDTH, Window.HEIGHT);
        when(gc.getInput()).thenReturn(in);
        // Each test starts with the mouse at the origin and no button or key stubbed as pressed.
        mouse(0, 0);
    }

    void mouse(int x, int y) {
        when(in.getMouseX()).thenReturn(x);
        when(in.getMouseY()).thenReturn(y);
    }

    /** Renders at the mouse position, then updates with a left press there. */
    void press(Display display, int x, int y) {
        mouse(x, y);
        // Rendering first lets the press land at the new position; without it, update would use
        // the position stored by the previous render.
        render(display);
        when(in.isMousePressed(Input.MOUSE_LEFT_BUTTON)).thenReturn(true);
        display.update(gc);
        // The press is reset at once so later updates see no click.
        when(in.isMousePressed(Input.MOUSE_LEFT_BUTTON)).thenReturn(false);
    }

    void type(Display display, int... keys) {
        for (int key : keys) {
            // Each round clears every key and then stubs only the current one, so exactly one key
            // is down per update and keys apply in the given order.
            when(in.isKeyPressed(anyInt())).thenReturn(false);
            when(in.isKeyPressed(key)).thenReturn(true);
            display.update(gc);
        }
        // Leaves no key pressed after the last round.
        when(in.isKeyPressed(anyInt())).thenReturn(false);
    }

    void render(Display display) {
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        display.render(g, gc);
    }

    static int pixel(int x, int y) {
        ByteBuffer b = BufferUtils.createByteBuffer(4);
        // OpenGL counts rows from the bottom, so the row is flipped: with height H, screen y 0
        // reads row H - 1.
        GL11.glReadPixels(x, Window.HEIGHT - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
        // Drops alpha and packs the three bytes as 0xRRGGBB; & 255 undoes sign extension, so a
        // byte 0xff becomes 255 rather than -1.
        return (b.get(0) & 255) << 16 | (b.get(1) & 255) << 8 | b.get(2) & 255;
    }

    static String script(String text) throws Exception {
        // Each call makes a new file, so scripts from different tests never overwrite each other.
        Path file = Files.createTempFile(dir, "script", ".jlml");
        Files.writeString(file, text);
        return file.toString();
    }

    @org.junit.jupiter.api.Test
    void divIsOutlinedOnlyWhenShown() throws Exception {
        // Only s=T gives an outline; F, an unknown value and a missing s all leave the div
        // unshown.
        Display display = new Display(FONT, script("<div id=t; x=10; y=10; w=40; h=40; s=T;></div>"
                + "<div id=f; x=100; y=10; w=40; h=40; s=F;></div><div id=o; x=200; y=10; w=40; h=40; s=Y;></div>"
                + "<div id=n; x=300; y=10; w=40; h=40;></div>"));
        render(display);
        // The first div's edges at x 10 and x 50 (10 + 40, an inclusive edge) are lit, while its
        // inside at x 30 stays black.
        assertEquals(WHITE, pixel(10, 30));
        assertEquals(WHITE, pixel(50, 30));
        assertEquals(BLACK, pixel(30, 30));
        // The left edges of the other three divs stay dark.
        for (int x : new int[]{100, 200, 300})
            assertEquals(BLACK, pixel(x, 30));
    }

    @org.junit.jupiter.api.Test
    void buttonHoversAndLogsDownAndOneClickPerPress() throws Exception {
        // A separate parse of the menu script supplies the box and id of the button to aim at.
        Btn btn = new Parser(MENU).objects.btn.get(0);
        Test test = new Test();
        test.init(gc, null);
        mouse(btn.getX() + 5, btn.getY() + 5);
        test.render(gc, null, g);
        // With the mouse inside, the fill two pixels in reads GREY while the left edge column
        // stays WHITE.
        assertEquals(GREY, pixel(btn.getX() + 2, btn.getY() + 2));
        assertEquals(WHITE, pixel(btn.getX(), btn.getY() + 2));

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures standard output to compare the lines printed for the button's state.
        System.setOut(new PrintStream(log, true));
        try {
            // The first update is both held and newly pressed, so it logs DOWN and CLICKED. The
            // second is still held but not a new press, so it logs only DOWN: one click per press.
            when(in.isMouseButtonDown(Input.MOUSE_LEFT_BUTTON)).thenReturn(true);
            when(in.isMousePressed(Input.MOUSE_LEFT_BUTTON)).thenReturn(true);
            test.update(gc, null, 16);
            when(in.isMousePressed(Input.MOUSE_LEFT_BUTTON)).thenReturn(false);
            test.update(gc, null, 16);
            String id = btn.getId();
            // Carriage returns are stripped so the comparison holds whatever line separator
            // println writes.
            assertEquals("DOWN: " + id + "\nCLICKED: " + id + "\nDOWN: " + id + "\n", log.toString().replace("\r", ""));

            log.reset();
            // Even with the button still held and a new press, a position up and left of the box
            // produces no output.
            mouse(btn.getX() - 5, btn.getY() - 5);
            when(in.isMousePressed(Input.MOUSE_LEFT_BUTTON)).thenReturn(true);
            test.update(gc, null, 16);
            assertEquals("", log.toString());
        } finally {
            // Restores the real output in every case, so a failed assertion does not swallow later
            // printing.
            System.setOut(out);
        }
    }

    @org.junit.jupiter.api.Test
    void imageIsDrawnScaledToItsElement() {
        Display display = new Display(FONT, MENU);
        Img img = display.objects.img.get(0);
        render(display);
        // One pixel inside each opposite corner must show the same non-black colour, and pixels
        // just past the right and bottom edges stay black, so the picture fills exactly its box.
        int colour = pixel(img.getX() + 1, img.getY() + 1);
        assertNotEquals(BLACK, colour);
        assertEquals(colour, pixel(img.getX() + img.getWidth() - 2, img.getY() + img.getHeight() - 2));
        assertEquals(BLACK, pixel(img.getX() + img.getWidth() + 1, img.getY() + 1));
        assertEquals(BLACK, pixel(img.getX() + 1, img.getY() + img.getHeight() + 1));
    }

    @org.junit.jupiter.api.Test
    void textIsDrawnAtItsSizeAndMargin() throws Exception {
        // Size 0.5 makes 16 px glyphs; margin 1.5 steps them 32 px apart.
        Display display = new Display(whiteFont, script("<txt x=100; y=100; s=0.5; m=1.5;>ab</txt>"));
        render(display);
        // The first glyph covers x and y 100 to 116 and the second starts at 132. So x 108 and 140
        // land in glyphs, x 124 in the gap, and y 124 below the line.
        assertEquals(WHITE, pixel(108, 108));
        assertEquals(BLACK, pixel(124, 108));
        assertEquals(WHITE, pixel(140, 108));
        assertEquals(BLACK, pixel(108, 124));
    }

    @org.junit.jupiter.api.Test
    void textFieldTakesFocusAndKeys() throws Exception {
        Display display = new Display(FONT, MENU);
        TxtField field = display.objects.txtField.get(0);
        // Pressing inside the box gives the field focus.
        press(display, field.getX() + 5, field.getY() + 5);
        assertTrue(field.isFocus());
        // Letters arrive in upper case, the digit and space are typed as they are, and backspace
        // removes the last character: A, 1, space, B, back leaves "A1 ".
        type(display, Keyboard.KEY_A, Keyboard.KEY_1, Keyboard.KEY_SPACE, Keyboard.KEY_B, Keyboard.KEY_BACK);
        assertEquals("A1 ", field.getTxt());
        // Return drops focus but keeps the text.
        type(display, Keyboard.KEY_RETURN);
        assertFalse(field.isFocus());
        assertEquals("A1 ", field.getTxt());

        // Focuses again; a press five pixels left of the box then removes focus, after which keys
        // are ignored.
        press(display, field.getX() + 5, field.getY() + 5);
        press(display, field.getX() - 5, field.getY() + 5);
        assertFalse(field.isFocus());
        type(display, Keyboard.KEY_C);
        assertEquals("A1 ", field.getTxt());
    }

    @org.junit.jupiter.api.Test
    void textFieldStopsAtItsWidthAndBackOnEmptyIsIgnored() throws Exception {
        // A small field is 30 px wide: two characters of 10.5 px fit, a third does not.
        Display display = new Display(FONT, script("<txtfield id=f; x=100; y=100; size=S;>N</txtfield>"));
        TxtField field = display.objects.txtField.get(0);
        press(display, 105, 105);
        // Backspace on empty text changes nothing. X and Y take 21 px of the 30, and Z would make
        // 31.5, so it is refused.
        type(display, Keyboard.KEY_BACK, Keyboard.KEY_X, Keyboard.KEY_Y, Keyboard.KEY_Z);
        assertEquals("XY", field.getTxt());
    }

    @org.junit.jupiter.api.Test
    void textFieldLabelAndBlinkingCaret() throws Exception {
        Display display = new Display(whiteFont, script("<txtfield id=f; x=300; y=200;>AB</txtfield>"));
        render(display);
        // The label starts 13 px per character left of the box and its 0.67 glyphs end at 306.
        assertEquals(WHITE, pixel(278, 205));
        assertEquals(BLACK, pixel(270, 205));

        // Pressing inside the box focuses it, so the caret starts drawing.
        press(display, 350, 210);
        boolean shown = false, hidden = false;
        // Renders repeatedly for up to 1.2 s, longer than two half-second blink phases, and stops
        // as soon as the caret pixel has been seen both lit and dark.
        for (long end = System.currentTimeMillis() + 1200; System.currentTimeMillis() < end && !(shown && hidden); ) {
            render(display);
            if (pixel(315, 215) == WHITE) shown = true; else hidden = true;
        }
        assertTrue(shown && hidden);
    }

    @org.junit.jupiter.api.Test
    void rightClickShowsNotificationAndOkClosesIt() throws Exception {
        Test test = new Test();
        test.init(gc, null);
        // A single right press opens the notification; it is reset before rendering so that only
        // one update sees it.
        when(in.isMousePressed(Input.MOUSE_RIGHT_BUTTON)).thenReturn(true);
        test.update(gc, null, 16);
        when(in.isMousePressed(Input.MOUSE_RIGHT_BUTTON)).thenReturn(false);
        test.render(gc, null, g);
        // The 200x150 box stands at (200, 210) in the 600x650 window.
        assertEquals(NOTIF, pixel(205, 215));
        // The box's left column at x 200 reads white while its inside reads NOTIF.
        assertEquals(WHITE, pixel(200, 250));

        // update reads the mouse position that render stored.
        mouse(200 + 90, 210 + 115);
        test.render(gc, null, g);
        when(in.isMousePressed(Input.MOUSE_LEFT_BUTTON)).thenReturn(true);
        test.update(gc, null, 16);
        // Clearing by hand before the last render shows that nothing is drawn once the box has
        // closed.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        test.render(gc, null, g);
        assertEquals(BLACK, pixel(205, 215));
    }

    @org.junit.jupiter.api.Test
    void notificationWrapsWordsIntoCentredLines() throws Exception {
        // "aaaaaaaaa " fills the first line (from y 258), so "bb" goes on the next, 11 px lower and
        // centred from x 285.
        Display display = new Display(whiteFont, script(""));
        display.notif("aaaaaaaaa bb");
        render(display);
        assertEquals(WHITE, pixel(250, 270));
        assertEquals(NOTIF, pixel(250, 285));
        assertEquals(WHITE, pixel(290, 285));
        assertEquals(NOTIF, pixel(280, 285));

        // Words past the fifth line are left out.
        display.notif("aaaaaaaaa ".repeat(6));
        render(display);
        // The fifth line, four steps of 11 px below the first, is still drawn.
        assertEquals(WHITE, pixel(250, 270 + 4 * 11));
    }

    @org.junit.jupiter.api.Test
    void okHitBoxIsInclusiveAndNoWider() {
        Display display = new Display(FONT, MENU);
        // Opens a notification without any mouse input, so only presses on OK are tested.
        display.notif("samp");
        // OK spans 87 to 111 across and 112 to 132 down from the box corner; presses at 86 across
        // and at 133 down lie just outside, so the box stays open.
        press(display, 200 + 86, 210 + 115);
        press(display, 200 + 90, 210 + 133);
        render(display);
        assertEquals(NOTIF, pixel(205, 215));
        // The far bottom-right point, 111 and 132, still counts, so both far edges are inclusive.
        press(display, 200 + 87 + 24, 210 + 112 + 20);
        render(display);
        assertEquals(BLACK, pixel(205, 215));
    }
}
