/*
 * Third screen with the same layout as TextBox and a different fixed message; key 5 or the centre
 * key creates Game and shows it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextBox1 extends Canvas{
        
int w,h;
Image autor,menu1;
public void paint(Graphics g){
g.setColor(0,0,0);
g.fillRect(0,0,w,h);
g.setColor(255,0,0);
g.drawImage(autor,0,0,0);
g.drawImage(menu1,0,298,0);
g.drawString("Ок|5",85,296,0);
g.drawString("Внемание!",90,10,0);
// Only the heading is in the default font; the rest is italic and small.
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_ITALIC,Font.SIZE_SMALL));
g.drawString("Сейчас исправляю",85,35,0);
g.drawString("неполадки с плеером",85,60,0);

g.drawString("и работаю над графикой",0,100,0);
g.drawString("ловушек. Потом хочу",0,130,0);
g.drawString("добавить пулю и бота,",0,160,0);
g.drawString("но нужна ваша помощь.",0,190,0);
g.drawString("P.S. Жду отзывы.",0,220,0);
    
 g.setColor(0,0,0);   
}
    // -5 is the joystick centre key
    public void keyPressed(int key){
    // Each press builds a new Game, whose constructor loads its resources and starts its loop
    // thread before it becomes current.
    if(key==Canvas.KEY_NUM5){
    Game game= new Game();
            Main.display.setCurrent(game);
            }
    if(key==-5){
    Game game= new Game();
            Main.display.setCurrent(game);
    }
    
    }
 public TextBox1(){
    setFullScreenMode(true);
    w=getWidth();
    h=getHeight();
    // A failure is swallowed, leaving the images null.
    try{
    autor=Image.createImage("/.png/Menu/autor.png");
    menu1=Image.createImage("/.png/Menu/menu1.png");
    }
    catch(Exception e){}
}
}
