/*
 * Defines a Slick2D game state with id 0 that builds a Display from a font image and a menu
 * script, renders it, and each frame updates it before polling its buttons. A right mouse press
 * shows a notification. The first button whose down flag is set is logged and reset, then the
 * first one with a clicked flag. At most one of each is handled per frame, and the rest stay set
 * for later frames.
 */
package States;

import Main.Display;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class Test extends BasicGameState {

    private Display display;


    public int getID(){
        return 0;
    }

    public void init(GameContainer gameContainer, StateBasedGame stateBasedGame)throws SlickException {
        display = new Display("resources/assets/font.png", "resources/scripts/menu.jlml");
    }

    public void render(GameContainer gc, StateBasedGame stateBasedGame, Graphics g)throws SlickException{
        display.render(g, gc);
    }

    public void update(GameContainer gc, StateBasedGame sb, int d)throws SlickException{
        display.update(gc);
        if(gc.getInput().isMousePressed(Input.MOUSE_RIGHT_BUTTON)){
            display.notif("samp");
        }

        for(int i = 0; i < display.objects.btn.size(); i++){
            if(display.objects.btn.get(i).isDown() == true){
                System.out.println("DOWN: " + display.objects.btn.get(i).getId());
                display.objects.btn.get(i).setDown(false);
                break;
            }
        }

        for(int i = 0; i < display.objects.btn.size(); i++){
            if(display.objects.btn.get(i).isClicked() == true){
                System.out.println("CLICKED: " + display.objects.btn.get(i).getId());
                display.objects.btn.get(i).setClicked(false);
                break;
            }
        }
    }


}
