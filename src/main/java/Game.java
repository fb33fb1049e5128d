/*
 * Runs the play screen: key events set direction flags, the loop thread moves the hero, scrolls
 * the view, handles hits and repaints, and paint draws every layer shifted by x,y under a fixed
 * status bar.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Main play screen; run() is the game loop, started by the constructor, ended when the screen is
 * hidden and started again when it is shown.
 */
public class Game extends Canvas implements Runnable{
    
    int w,h,x,y,LifeHero,ArmorHero;
    boolean up,down,left,right,anim,b19i;
    Image menu1,life,armor;
    Player pulyPlayer,minePlayer,b19Player;
    Thread loop;
    Tile t;
    Tile1 t1;
    Tile2 t2;
    Tile3 t3;
    TiledLayer
            tile,tile1,tile2,tile3;
    Hero hero;
    Mine mine;
    B19 b19;
    LayerManager lm;
    protected void paint(Graphics graphics) {
        
   graphics.setColor(255, 255, 255);
   graphics.fillRect(0, 0, w, h);  
    // Drawn before the status images, so the bar stays fixed over the scrolled map.
    lm.paint(graphics,x,y);
    graphics.drawImage(menu1,0,0,0);
    graphics.drawImage(life,5,0,0);
    graphics.drawImage(armor,70,0,0);
  
    graphics.drawString(" "+LifeHero,20,0,Graphics.TOP|Graphics.LEFT);
       graphics.drawString(" "+ArmorHero,85,0,Graphics.TOP|Graphics.LEFT);
   
            
    }
    // raw key codes -1..-5 are the joystick up/down/left/right/centre keys
    public void keyPressed(int key){
    // Flags stay set until keyReleased clears them, so a held key moves the hero on every loop
    // pass.
    if(key==Canvas.KEY_NUM2) {up=true;}
    if(key==-1)   {up=true;}
    if(key==Canvas.KEY_NUM8){down=true;}
    if(key==-2){down=true;}
    if(key==Canvas.KEY_NUM4){left=true;}
    if(key==-3){left=true;}
    if(key==Canvas.KEY_NUM6){right=true;}
    if(key==-4){right=true;}
    if(key==Canvas.KEY_NUM5){
    try { pulyPlayer.start(); } catch(Exception e) { e.printStackTrace(); }
    }    
    if(key==-5){
    try { pulyPlayer.start(); } catch(Exception e) { e.printStackTrace(); }
    } 
    }
    public void keyRepeated(int key){keyPressed(key);}
    protected void showNotify(){
    if(loop==null){loop=new Thread(this);loop.start();}
    }
    protected void hideNotify(){loop=null;}
    public void keyReleased(int key){
    if(key==Canvas.KEY_NUM2) {up=false;}
    if(key==-1)   {up=false;}
    if(key==Canvas.KEY_NUM8){down=false;}
    if(key==-2){down=false;}
    if(key==Canvas.KEY_NUM4){left=false;}
    if(key==-3){left=false;}
    if(key==Canvas.KEY_NUM6){right=false;}
    if(key==-4){right=false;}

    }
    public void run(){
       while(loop==Thread.currentThread()){
    if (up) hero.up();
    if (down) hero.down();
    if (left) hero.left();
    if (right) hero.right();
    // Scroll only while the hero is past screen centre in its travel direction; its screen x is
    // getX()+x, so with w=240 and x=-10 a hero at 131 moving right makes x=-11.
    if (hero.getX()>w/2+x*-1&&right) --x;
    if (hero.getY()<h/2+y*-1&&up)  ++y;
    if (hero.getX()<w/2+x*-1&&left) ++x;
    if (hero.getY()>h/2+y*-1&&down) --y;
    // Clamp the view to the map: with tile width 480 and w=240, x stays in -240..0.
    if (x<-(tile.getWidth())+w) x=-(tile.getWidth())+w;
    if (x>0)x=0;
    if (y<-(tile.getHeight())+h) y=-tile.getHeight()+h;
    if (y>0)y=0;

    // Checked on every pass, so a hero resting on the mine loses one life point per pass, floored
    // at zero.
    if(hero.collidesWith(mine,false)){
    if(LifeHero>0)LifeHero--;
    try { minePlayer.start(); } catch(Exception e) { e.printStackTrace(); }   
    mine.nextFrame();
    }
    // Same rule for B19, taking armour instead.
    if(hero.collidesWith(b19,false)){
    if(ArmorHero>0)ArmorHero--;
    try { b19Player.start(); } catch(Exception e) { e.printStackTrace(); }      
    b19.nextFrame();
    }
    // Undo this pass's one-pixel move by calling the opposite direction, which also turns the
    // facing frame around.
    if (hero.collidesWith(tile,false)){
    if(up)hero.down();
    if(down)hero.up();
    if(left)hero.right();
    if(right)hero.left();
    }
    repaint();
    try {Thread.sleep(5);}
    catch (Exception e) {}
    }
    }
    public Game(){
    setFullScreenMode(true);
    w=getWidth();
    h=getHeight();
    LifeHero=100;
    ArmorHero=100;
    // Everything loads in one try, so a failure skips every later load in it.
    try {
    hero=new Hero(Image.createImage("/.png/Hero/hero.png"));
    mine=new Mine(Image.createImage("/.png/Mine/mine.png"));
    b19=new B19(Image.createImage("/.png/B19/b19.png"));
    menu1=Image.createImage("/.png/Menu/menu1.png");
    life=Image.createImage("/.png/Menu/life.png");
    armor=Image.createImage("/.png/Menu/armor.png");
    pulyPlayer=Manager.createPlayer(getClass().getResourceAsStream("/PLR/puly.mid"),"audio/midi");
    // Realized and prefetched now so start() on a key press or hit has less to do; each start
    // plays once.
    pulyPlayer.realize();
    pulyPlayer.prefetch();
    pulyPlayer.setLoopCount(1);
    minePlayer=Manager.createPlayer(getClass().getResourceAsStream("/PLR/mine.mid"),"audio/midi");
    minePlayer.realize();
    minePlayer.prefetch();
    minePlayer.setLoopCount(1);
    b19Player=Manager.createPlayer(getClass().getResourceAsStream("/PLR/b19.mid"),"audio/midi");
    b19Player.realize();
    b19Player.prefetch();
    b19Player.setLoopCount(1);
    
    }
    catch (Exception e) {
    e.printStackTrace();
    }
    t=new Tile();
    tile=t.getTiledLayer();
     t1=new Tile1();
    tile1=t1.getTiledLayer();
    t2=new Tile2();
    tile2=t2.getTiledLayer();
    t3=new Tile3();
    tile3=t3.getTiledLayer();
    // The first appended layer is drawn on top, so the hero covers the mine, B19 and all tiled
    // layers.
    lm=new LayerManager();
    lm.append(hero);
    lm.append(mine);
    lm.append(b19);
    lm.append(tile);
    lm.append(tile1);
    lm.append(tile2);
    lm.append(tile3);
    // Started here, so the later showNotify sees loop set and starts no second thread.
    loop=new Thread(this);
    loop.start();
    }
}
