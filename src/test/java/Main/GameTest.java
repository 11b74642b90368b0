/*
 * Runs the real entry point on a background thread and watches captured standard output for the
 * menu's load message. It then checks the window size and that the game loop is still running.
 */
package Main;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The start opens the window and loads the menu screen.
 */
class GameTest {

    @Test
    void startOpensTheWindowWithTheMenu() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is captured before the game starts so its first prints are not missed.
        System.setOut(new PrintStream(log, true));
        Thread game = new Thread(() -> {
            try {
                Game.main(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The game loop runs until the test's JVM ends.
        game.setDaemon(true);
        game.start();
        // Polls every 100 ms for up to 30 s and leaves early once the message appears.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100))
            if (log.toString().contains("POP: div id=menu")) break;

        assertTrue(log.toString().contains("POP: div id=menu"), log.toString());
        // No failure in loading the resource file was reported.
        assertFalse(log.toString().contains("file not found"));
        assertEquals(Window.WIDTH, org.lwjgl.opengl.Display.getDisplayMode().getWidth());
        assertEquals(Window.HEIGHT, org.lwjgl.opengl.Display.getDisplayMode().getHeight());
        assertTrue(game.isAlive());
    }
}
