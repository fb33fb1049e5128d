/*
 * Sprite of 50x50 frames at (70,150); Game advances its three-frame cycle on each hero hit,
 * wrapping back to the first.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Mine extends Sprite{
 static   int[] frameSequence =
        {0,1,2};
 public void anim(){
 nextFrame();}
    public Mine(Image image){
        super(image,50,50);
        setFrameSequence(frameSequence);
        setFrame(0);
        setPosition (70,150);
    
    
    }
}
