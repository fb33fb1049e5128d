/*
 * Starts the app on the menu screen and keeps the Display in a static field so screens can switch
 * through Main.display.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
    public static MIDlet midlet;
    public static Display display;

    /**
     * Runs again on resume, building a fresh menu each time.
     */
    public void startApp() {
    midlet = this;
    display = Display.getDisplay(this);
    Menu menu=new Menu();
    display.setCurrent(menu); }
    public void pauseApp() {}
    public void destroyApp(boolean unconditional){
    // The play screen's sounds are released with the MIDlet.
    if(display.getCurrent() instanceof Game){
    Game game=(Game)display.getCurrent();
    game.pulyPlayer.close();
    game.minePlayer.close();
    game.b19Player.close();
    }
    }
    }
