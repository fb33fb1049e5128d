/*
 * Second screen: draws a picture, a bottom bar and a fixed block of text, and on key 5 or the
 * centre key shows TextBox1.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextBox extends Canvas{
int w,h;
Image autor,menu1;
public void paint(Graphics g){
g.setColor(0,0,0);
// Fills the whole screen black first, then draws every string in red.
g.fillRect(0,0,w,h);
g.setColor(255,0,0);

g.drawImage(autor,0,0,0);
g.drawImage(menu1,0,298,0);
g.drawString("Ок|5",85,296,0);
g.drawString("Здравствуйте!",90,10,0);
 // The greeting above uses the default font; this italic small font applies to every line after
 // it.
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_ITALIC,Font.SIZE_SMALL));
    g.drawString("Меня зовут Иван.",85,35,0);
    g.drawString("Я решил создать",85,60,0);
    g.drawString("простенькую игру, но",0,100,0);
    g.drawString("поскольку я новичок",0,130,0);
    g.drawString("в мире J2ME,",0,160,0);
    g.drawString("то мне нужна помощь.",0,190,0);
    g.drawString("Пишите на e-mail:",20,230,0);
    g.drawString("author@mail.example",0,250,0);
    g.drawString("С уважением Иван Петров",0,270,0);
    
 g.setColor(0,0,0);   
}
    // -5 is the joystick centre key
    public void keyPressed(int key){
    if(key==Canvas.KEY_NUM5){
    TextBox1 textbox1=new TextBox1();
            Main.display.setCurrent(textbox1);}
    if(key==-5){
    TextBox1 textbox1=new TextBox1();
            Main.display.setCurrent(textbox1);
            
    }
    
    }
 public TextBox(){
    setFullScreenMode(true);
    w=getWidth();
    h=getHeight();
    // A load failure is swallowed without a trace, leaving the images null.
    try{
    autor=Image.createImage("/.png/Menu/autor.png");
    menu1=Image.createImage("/.png/Menu/menu1.png");
    }
    catch(Exception e){}
}
}
