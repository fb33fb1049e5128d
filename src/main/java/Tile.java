import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Tile {
    /**
     * The wall layer: 12x12 cells of 40x40 from /.png/Tile/tile.png, a 480x480 map;
     * cell 1 is a wall, 0 is empty. Tile1..Tile3 are the ground beneath it.
     */
    static int[] map =
    {1,1,1,1,1,1,1,1,1,1,1,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,0,0,0,0,0,0,0,0,0,0,1,
     1,1,1,1,1,1,1,1,1,1,1,1};
    TiledLayer tiledLayer;
    public TiledLayer getTiledLayer() {
        return tiledLayer;
    }
    public Tile() {
        this(map);
    }
    Tile(int[] cells) {
        try {
            tiledLayer = new TiledLayer(12, 12, Image.createImage("/.png/Tile/tile.png"), 40, 40);
            for (int i = 0; i < cells.length; i++) {
                tiledLayer.setCell(i % 12, i / 12, cells[i]);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
