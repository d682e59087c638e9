import java.awt.Graphics;
import java.awt.Point;

public class Grid {
	
	/** X position of the grid */
	private int x;
	
	/** Y position of the grid */
	private int y;
	
	/** The x and y size of one block in the grid*/
	private int blocksize;
	
	/** Has this block something on it or is it free? */
	private boolean[][] blockOccupied = new boolean[3][3];
	
	/** The upper left corner of each block. Used to detect in which block a card is dropped */
	private Point[][] hotcorners = new Point[3][3];
	
	public Grid(int xPos, int yPos, int size) {
		x = xPos;
		y = yPos;
		blocksize = size;
		
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// i is the column, j the row; with x=396, y=10 and size 120, hotcorners[1][2] is
				// (516, 250).
				hotcorners[i][j] = new Point(x + i*blocksize, y + j*blocksize);
				blockOccupied[i][j] = false;
			}
		}
	}
		
	public void draw(Graphics g) {
		// The board
		for (int i = 0; i < 4; i++) {
			g.drawLine(x + i*blocksize, y, x + i*blocksize, y + 3*blocksize); // Vertikal
			g.drawLine(x, y + i*blocksize, x + 3*blocksize, y + i*blocksize);  // Horizontell
		}
	}
	
	public Point getNewPos(int x, int y, CardEx card) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// Upper bounds are exclusive, so an edge point lies in one block only; x=516 is
				// column 1.
				if (x >= hotcorners[i][j].x &&
					x < hotcorners[i][j].x + blocksize &&
					y >= hotcorners[i][j].y &&
					y < hotcorners[i][j].y + blocksize) {
					
					if (blockOccupied[i][j] && (card.gridBlockX != i || card.gridBlockY != j)) {
						// Someone else is already sitting here, return it to origin
						
						// A placed card leaves the grid as well
						// The card "really" is part of the grid if card.isPlaced == true
						if (card.isPlaced) {
							blockOccupied[card.gridBlockX][card.gridBlockY] = false;
							card.gridBlockX = -1;
							card.gridBlockY = -1;
							card.isPlaced = false;
						}

						return new Point(card.xOriginal, card.yOriginal);
					}
					else {
						// empty spot, place it there!
						
						// Clear out its previous position - it shouldnt be there anymore!
						if (card.gridBlockX >= 0 && card.gridBlockY >= 0) 
							blockOccupied[card.gridBlockX][card.gridBlockY] = false;
						
						blockOccupied[i][j] = true;
						card.gridBlockX = i;
						card.gridBlockY = j;
						card.isPlaced = true;						
						return new Point(hotcorners[i][j].x, hotcorners[i][j].y);
					}
				}
			}
		}
		
		// Dropped outside every block. A placed card leaves the grid and goes home; otherwise null
		// tells the caller to restore the drag start.
		if (card.isPlaced) {
			// If we hove just been placed because we just moved something here, and we get a "wrong" drop,
			// we have to clear out the previous entries, or the board will screw up
			blockOccupied[card.gridBlockX][card.gridBlockY] = false;
			card.gridBlockX = -1;
			card.gridBlockY = -1;
			card.isPlaced = false;
			return new Point(card.xOriginal, card.yOriginal);
		}
		else
			return null;
	}

	boolean AllPlacesOccupied() {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (!blockOccupied[i][j]) {
					return false;
				}
			}
		}
		return true;
	}
}
