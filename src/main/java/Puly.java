/*
 * Sprite of 50x50 frames starting at (70,70); each ok() call shows the next of four frames and
 * moves it one pixel down.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Puly extends Sprite{
  static   int[] frameSequence =
        {0,1,2,3};
 
   public Puly(Image  image){
        super(image,50,50);
        setFrameSequence(frameSequence);
        
        setPosition(70,70);
        setFrame(0);
    
   
 }
 public  void ok(){
 nextFrame();
 move(0,1);
  
 
 }
             
}
