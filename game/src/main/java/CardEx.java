import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.AffineTransform;

public class CardEx extends Card {
	/** The card image */
	private Image image;
	
	/** The x position of the card*/
	private int x = 0;
	
	/** The y position of the card*/
	private int y = 0;
	
	/** The x position where the card initially was placed. Used for positioning back to starting point */ 
	public int xOriginal = 0;
	
	/** The y position where the card initially was placed. Used for positioning back to starting point */ 
	public int yOriginal = 0;
	
	/** Column and row (0-2) of the grid block the card is positioned in, -1 if none*/
	public int gridBlockX = -1;
	public int gridBlockY = -1;
	
	/**
	 * Side of the square image in pixels; the applet builds its grid with the same 120 block size.
	 */
	public static final int IMAGESIZE = 120;
	
	public CardEx() {
	}
	
	public CardEx(int x, int y) {
		this.x = x;
		this.y = y;
		xOriginal = x;
		yOriginal = y;
	}
	
	public CardEx(int x, int y, byte top, byte right, byte bottom, byte left) {
		super(top, right, bottom, left);
		this.x = x;
		this.y = y;
		xOriginal = x;
		yOriginal = y;
	}
	
	public void setImage(Image image) {
		this.image = image;
	}
	
	public void draw(Graphics2D g) {
		if (rotationPos == 0)
			// no rotation
			g.drawImage(image, x, y, null);
		else {
			// rotate around the center of the card
			AffineTransform origTransform = g.getTransform();
		    // Rotate a copy and restore the original afterwards, otherwise everything drawn later
		    // would be rotated too.
		    AffineTransform newTransform = (AffineTransform) origTransform.clone();
		    
		    int xRot = x + IMAGESIZE / 2;
		    int yRot = y + IMAGESIZE / 2;
		    newTransform.rotate(Math.toRadians(rotationPos), xRot, yRot);
		    
		    g.setTransform(newTransform);
		    g.drawImage(image, x, y, null);
		    g.setTransform(origTransform);
		}
	}
	
	public boolean isPointInside(Point p) {
		// Both edges are inclusive, so a point on the border counts as inside.
		return (p.x >= x && p.y >= y && p.x <= x + IMAGESIZE && p.y <= y + IMAGESIZE); 
	}
	
	public void setPos(int xpos, int ypos) {
		x = xpos;
		y = ypos;
	}
	
	public void setPos(Point p) {
		x = p.x;
		y = p.y;
		
	}
	
	public int xOffsetToCorner(Point p) {
		// Distance from the corner to p; subtracted again while dragging so the grab point stays
		// under the cursor.
		return p.x - x;
	}
	
	public int yOffsetToCorner(Point p) {
		return p.y - y;
	}
	
	public int getY() {
		return y;
	}
	
	public int getX() {
		return x;
	}
}
