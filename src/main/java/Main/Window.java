/*
 * Window size in pixels. Display centres its notification box on it when built.
 */
package Main;

public class Window {

    public static int WIDTH=600;
    public static int HEIGHT=650;

}
