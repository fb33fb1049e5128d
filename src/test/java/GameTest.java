/*
 * Runs end-to-end tests that start the MIDlet in a headless MicroEmulator once and reach each
 * screen through the key handler of the screen before it. Each step polls the shared Main.display
 * until a new screen of the wanted class appears. The emulator and Main's static fields persist
 * between tests, so later tests restart the title through startApp rather than starting a new
 * emulator. Movement tests hold a key, poll the hero's position or frame, then release it;
 * assertions read the game's fields and players directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Drives the MIDlet, started once in MicroEmulator, through its screens' own key handlers.
 */
public class GameTest {
    /**
     * The two key codes the screens are tested to accept as OK; each OK test runs once per code.
     */
    static final int[] OK = {Canvas.KEY_NUM5, -5};

    /**
     * Polls every 5 ms and fails with "timed out" after 60 seconds without the condition holding.
     * The condition is checked before the clock, so a condition that is already true returns at
     * once.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    static Displayable shown(Class<?> screen, Displayable before) throws InterruptedException {
        // Requiring a screen other than before means a screen of the wanted class that is already
        // on display cannot end the wait.
        waitUntil(() -> Main.display != null && screen.isInstance(Main.display.getCurrent())
                && Main.display.getCurrent() != before);
        return Main.display.getCurrent();
    }

    /** The title screen as the MIDlet's start shows it: the first start, then startApp again. */
    static Menu menu() throws Exception {
        // Taken before the start, so the old title screen cannot count as the new one.
        Displayable before = Main.display == null ? null : Main.display.getCurrent();
        // The emulator is started only for the first test, on a 240x320 device with Main as the
        // MIDlet; later calls restart the title on the running MIDlet.
        if (Main.midlet == null) {
            Headless.main(new String[] {"--resizableDevice", "240", "320", "--appclassloader", "system", "Main"});
        } else {
            ((Main) Main.midlet).startApp();
        }
        return (Menu) shown(Menu.class, before);
    }

    static Displayable press(IntConsumer screen, int key, Class<?> next) throws InterruptedException {
        Displayable before = Main.display.getCurrent();
        screen.accept(key);
        return shown(next, before);
    }

    /** The play screen, reached from a new title screen with key all the way. */
    static Game game(int key) throws Exception {
        TextBox textBox = (TextBox) press(menu()::keyPressed, key, TextBox.class);
        TextBox1 textBox1 = (TextBox1) press(textBox::keyPressed, key, TextBox1.class);
        return (Game) press(textBox1::keyPressed, key, Game.class);
    }

    /** Holds key until the hero has walked three pixels by (dx, dy); the other way he must not move. */
    static void walk(Game game, int key, int dx, int dy, int frame) throws InterruptedException {
        int x = game.hero.getX(), y = game.hero.getY();
        // Distance moved along (dx, dy): for dx=-1, dy=0, going from x=70 to x=67 gives 3, while
        // movement the other way comes out negative.
        IntSupplier walked = () -> (game.hero.getX() - x) * dx + (game.hero.getY() - y) * dy;
        game.keyPressed(key);
        waitUntil(() -> walked.getAsInt() >= 1);
        // The cross coordinate is read only after the first pixel of movement, and it must not
        // change by the third pixel.
        int across = dx != 0 ? game.hero.getY() : game.hero.getX();
        waitUntil(() -> walked.getAsInt() >= 3);
        assertEquals(across, dx != 0 ? game.hero.getY() : game.hero.getX());
        assertEquals(frame, game.hero.getFrame());
        game.keyReleased(key);
    }

    /** Holds key until condition holds, then lets it go. */
    static void hold(Game game, int key, BooleanSupplier condition) throws InterruptedException {
        game.keyPressed(key);
        waitUntil(condition);
        game.keyReleased(key);
    }

    @Test
    public void startShowsTheTitleWithItsMusic() throws Exception {
        Menu menu = menu();
        assertEquals(Player.STARTED, menu.player.getState());
        // The music really plays (on the stand-in speaker), not only says so.
        waitUntil(() -> menu.player.getMediaTime() > 0);
    }

    @Test
    public void menuOkStopsTheMusicAndShowsTheFirstInfoScreen() throws Exception {
        for (int key : OK) {
            Menu menu = menu();
            press(menu::keyPressed, key, TextBox.class);
            assertEquals(Player.CLOSED, menu.player.getState());
        }
    }

    @Test
    public void infoScreensLeadToANewRunningGame() throws Exception {
        Game[] games = new Game[OK.length];
        for (int i = 0; i < OK.length; i++) {
            Game game = games[i] = game(OK[i]);
            hold(game, Canvas.KEY_NUM6, () -> game.hero.getX() > 70);
        }
        // The hidden first game stands still while the second one walks, and walks again when shown.
        Game hidden = games[0];
        int x = hidden.hero.getX();
        // The key is pressed while this screen is hidden and must stay held, so the game walks
        // once it is shown again.
        hidden.keyPressed(Canvas.KEY_NUM6);
        // While the second game walks from past x=70 to below 60, the hidden game's x must not
        // change.
        hold(games[1], Canvas.KEY_NUM4, () -> games[1].hero.getX() < 60);
        assertEquals(x, hidden.hero.getX());
        Main.display.setCurrent(hidden);
        waitUntil(() -> hidden.hero.getX() > x);
        hidden.keyReleased(Canvas.KEY_NUM6);
    }

    @Test
    public void heroWalksWhileAKeyIsHeldAndFacesHisWay() throws Exception {
        Game game = game(Canvas.KEY_NUM5);
        walk(game, Canvas.KEY_NUM6, 1, 0, 3);
        walk(game, Canvas.KEY_NUM8, 0, 1, 0);
        walk(game, Canvas.KEY_NUM4, -1, 0, 2);
        walk(game, Canvas.KEY_NUM2, 0, -1, 1);
        // Keys -4, -2, -3 and -1 must walk right, down, left and up, with the same frames 3, 0, 2
        // and 1 as keys 6, 8, 4 and 2.
        walk(game, -4, 1, 0, 3);
        walk(game, -2, 0, 1, 0);
        walk(game, -3, -1, 0, 2);
        walk(game, -1, 0, -1, 1);
    }

    @Test
    public void viewFollowsTheHeroAndStaysOnTheMap() throws Exception {
        Game game = game(Canvas.KEY_NUM5);
        hold(game, Canvas.KEY_NUM6, () -> game.hero.getX() == 400);
        // At x=400 the view offset must have stopped at the map width less the 240-pixel screen
        // width, where the map's right edge meets the screen's.
        assertEquals(-(game.tile.getWidth() - 240), game.x);
        hold(game, Canvas.KEY_NUM8, () -> game.hero.getY() == 400);
        // Likewise, downward the offset stops at the map height less the 320-pixel screen height.
        assertEquals(-(game.tile.getHeight() - 320), game.y);
        hold(game, Canvas.KEY_NUM4, () -> game.hero.getX() == 40);
        hold(game, Canvas.KEY_NUM2, () -> game.hero.getY() == 40);
        // Back at the top-left free cell at 40, 40, the view returns to offset 0 on both axes.
        assertEquals(0, game.x);
        assertEquals(0, game.y);
    }

    @Test
    public void wallStopsTheHero() throws Exception {
        Game game = game(Canvas.KEY_NUM5);
        game.keyPressed(Canvas.KEY_NUM4);
        // Forty passes of the loop, each seen by the hero turning again (left, or right when stepped back):
        // ten of them against the wall.
        for (int pass = 0; pass < 40; pass++) {
            // Frame 0 is the downward frame, which a left key never sets, so each change away from
            // it marks one pass of the game loop.
            game.hero.setFrame(0);
            waitUntil(() -> game.hero.getFrame() != 0);
        }
        // The first free cell starts at x=40, next to the wall column, so the hero must come to
        // rest there.
        waitUntil(() -> game.hero.getX() == 40);
        game.keyReleased(Canvas.KEY_NUM4);
    }

    @Test
    public void mineTakesLifeAPassDownToNothing() throws Exception {
        Game game = game(Canvas.KEY_NUM5);
        game.keyPressed(Canvas.KEY_NUM8);
        // The mine sound starting marks the hero reaching the mine on his way down.
        waitUntil(() -> game.minePlayer.getState() == Player.STARTED);
        waitUntil(() -> game.hero.getY() == 400);
        game.keyReleased(Canvas.KEY_NUM8);
        // 89 passes over the mine, from y=111 to 199.
        assertEquals(11, game.LifeHero);
        assertEquals(89 % 3, game.mine.getFrame());
        hold(game, Canvas.KEY_NUM2, () -> game.hero.getY() == 40);
        // Crossing back over the mine takes 89 more passes, more than the 11 left, yet life must
        // end at 0 and not below.
        assertEquals(0, game.LifeHero);
    }

    @Test
    public void b19TakesArmorAPassDownToNothing() throws Exception {
        Game game = game(Canvas.KEY_NUM5);
        game.keyPressed(Canvas.KEY_NUM6);
        waitUntil(() -> game.b19Player.getState() == Player.STARTED);
        waitUntil(() -> game.hero.getX() == 400);
        game.keyReleased(Canvas.KEY_NUM6);
        // As with the mine, 11 armor is left after the passes, and the b19 frame, cycling through
        // 15, ends on 89 % 15 = 14.
        assertEquals(11, game.ArmorHero);
        assertEquals(89 % 15, game.b19.getFrame());
        hold(game, Canvas.KEY_NUM4, () -> game.hero.getX() == 40);
        // The second crossing must bring armor to 0 and no lower.
        assertEquals(0, game.ArmorHero);
    }

    @Test
    public void okInPlayFiresTheShotSound() throws Exception {
        for (int key : OK) {
            Game game = game(Canvas.KEY_NUM5);
            // The state is checked right after the key, with no wait, so an OK key must start the
            // shot sound within the handler itself.
            game.keyPressed(key);
            assertEquals(Player.STARTED, game.pulyPlayer.getState());
        }
        // Destroying the MIDlet closes the play screen's sounds.
        Game game = (Game) Main.display.getCurrent();
        ((Main) Main.midlet).destroyApp(true);
        for (Player player : new Player[] {game.pulyPlayer, game.minePlayer, game.b19Player}) {
            assertEquals(Player.CLOSED, player.getState());
        }
    }

    @Test
    public void statusBarStaysOnTopOfTheScrolledMap() throws Exception {
        Game game = game(Canvas.KEY_NUM5);
        // Scrolls the map up by at least 50 pixels, so the map would cover the top of the screen
        // if it were drawn over the bar.
        hold(game, Canvas.KEY_NUM8, () -> game.y <= -50);
        Image screen = Image.createImage(240, 320);
        game.paint(screen.getGraphics());
        int[] pixel = new int[1];
        // Reads one pixel at (200, 10) inside the bar's area. getRGB gives ARGB, so the mask drops
        // alpha before comparing with the bar's grey.
        screen.getRGB(pixel, 0, 1, 200, 10, 1, 1);
        assertEquals(0x808080, pixel[0] & 0xffffff);
    }
}
