/*
 * Keeps a 3x3 grid of square blocks at a pixel origin, draws its lines and snaps dropped cards
 * onto blocks. The constructor works out each block's top-left corner once. getNewPos hit-tests a
 * drop point against those corners and changes both this grid's occupancy table and the card's
 * gridBlockX, gridBlockY and isPlaced fields, which must stay in step. AllPlacesOccupied tells
 * when every block holds a card.
 */
import java.awt.Graphics;
import java.awt.Point;

public class Grid {

	private int x, y;
	private int blocksize;
	private boolean blockOccupied[][] = new boolean[3][3];

	/**
	 * hotcorners[i][j] is the top-left pixel of the block in column i, row j; origin (10,20) and
	 * size 50 give [2][1] = (110,70).
	 */
	private Point hotcorners[][] = new Point[3][3];

	public Grid (int xPos, int yPos, int size) {
		x = xPos;
		y = yPos;
		blocksize = size;
		
		for (int i=0; i < 3; ++i)
			for (int j=0; j < 3; ++j) {
				hotcorners[i][j] = new Point(x+i*blocksize, y+j*blocksize);
				blockOccupied[i][j] = false;
			}	
	}

	public void draw (Graphics g) {

		// Four lines each way bound three blocks, so i runs 0 to 3 and the last line lies at
		// 3*blocksize.
		for (int i=0 ; i < 4; ++i) {
			g.drawLine (x+ i*blocksize, y, x + i*blocksize, y+ 3 * blocksize);
			g.drawLine (x, y+i*blocksize, x +3*blocksize, y+i*blocksize);
		}
	}

	// Snaps the card to the grid block under (x, y); another card's block sends it back to its original position.
	public Point getNewPos (int x, int y, CardEx card) {
		
		
		for(int i=0; i < 3; ++i)
			for (int j=0; j < 3; ++j) {
				// The test is half-open, so a point on a shared edge belongs to the block to its
				// right or below.
				if (x >= hotcorners[i][j].x && x < hotcorners[i][j].x+blocksize && y >= hotcorners[i][j].y &&  y < hotcorners[i][j].y+blocksize) {
					if (blockOccupied[i][j] && (card.gridBlockX != i || card.gridBlockY != j)) {
						// Another card's block: a placed card also leaves the grid.
						if (card.isPlaced) {
							blockOccupied[card.gridBlockX][card.gridBlockY] = false;
							card.gridBlockX = -1;
							card.gridBlockY = -1;
							card.isPlaced = false;
						}
						return new Point(card.xOriginal, card.yOriginal);
					} else {
						// Negative indices mark a card with no block; its old block is freed first
						// so each card holds at most one occupied flag.
						if (card.gridBlockX >= 0 && card.gridBlockY >= 0)
							blockOccupied[card.gridBlockX][card.gridBlockY] = false;
						blockOccupied[i][j] = true;
						card.gridBlockX = i;
						card.gridBlockY = j;
						card.isPlaced = true;
						
						return new Point(hotcorners[i][j].x , hotcorners[i][j].y );
					}
				}
				
			}
			
		// The drop point is outside the grid: a placed card is freed and sent back, while an
		// unplaced card gets null, which callers must handle.
		if (card.isPlaced) {
			blockOccupied[card.gridBlockX][card.gridBlockY] = false;
			card.gridBlockX = -1;
			card.gridBlockY = -1;
			card.isPlaced = false;
			return new Point(card.xOriginal, card.yOriginal);
		}

		return null;
	}	

    boolean AllPlacesOccupied() {
        for (int i=0; i<3; ++i) {
            for (int j=0; j<3; ++j) {
                if (blockOccupied[i][j] == false)
                    return false;
            }
        }
        return true;
    }
	
	
};
