/*
 * Title screen that starts its music when built and, on key 5 or the centre key, closes it and
 * shows TextBox.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Menu extends Canvas {
    int w,h;
    Image menu,menu1;
    Player player;
    public void paint(Graphics g){
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, w, h);
    g.setColor(255, 0, 0);
    g.drawImage(menu,0,0,0);
    // The bar image and the label at 296 share the bottom rows; the label is drawn in the red set
    // above.
    g.drawImage(menu1,0,298,0);
    g.drawString("Ок|5",85,296,0);
    
    g.setColor(255, 255, 255);
    }
   // -5 is the joystick centre key
   public void keyPressed(int key){
   // Both keys do the same thing; a close failure is only printed, and the switch still happens.
   if(key==Canvas.KEY_NUM5){
   
            // Music is closed before switching so it does not carry into the next screen or hold the device.
            try { player.close(); } catch(Exception e) { e.printStackTrace(); }
            TextBox textbox=new TextBox();
            Main.display.setCurrent(textbox);
   }
            
   if(key==-5){
   
            try { player.close(); } catch(Exception e) { e.printStackTrace(); }
            TextBox textbox=new TextBox();
            Main.display.setCurrent(textbox);
   }
   
   }          
public Menu(){
    setFullScreenMode(true);
    w=getWidth();
    h=getHeight();
    // A load failure is printed and leaves the later fields null.
    try{ 
    menu=Image.createImage("/.png/Menu/menu.png");
    menu1=Image.createImage("/.png/Menu/menu1.png");
    player=Manager.createPlayer(getClass().getResourceAsStream("/PLR/menu.mid"),"audio/midi");
    player.realize();
    player.prefetch();
    // Plays once; nothing restarts it, so the menu is silent after the tune ends.
    player.setLoopCount(1);
    player.start();
    
    }
    catch(Exception e){
    e.printStackTrace();
    }
    
}
}
