/*
 * Builds the state-based game with its single Test state, then opens a windowed display of
 * Window.WIDTH by Window.HEIGHT and hands control to the container's game loop.
 */
package Main;

import States.Test;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

/**
 * Starts the program: a Window.WIDTH x Window.HEIGHT window that shows States.Test.
 */
public class Game extends StateBasedGame {

    public Game(String name){
        super(name);
    }

    public void initStatesList(GameContainer gc)throws SlickException{
        // As the only state added, Test is also the one Slick enters first.
        addState(new Test());
    }

    public static void main(String[] args)throws SlickException{
        AppGameContainer app=new AppGameContainer(new Game("Test"));
        app.setDisplayMode(Window.WIDTH,Window.HEIGHT,false);
        app.start();
    }
}
