/*
 * Runs a drag-and-drop puzzle applet: nine cards start to the left of a 3x3 grid, and
 * Grid.getNewPos decides where a dropped card lands. init builds the cards with fixed sides, loads
 * their images, and shuffles their start spots and rotations. A left-button press, drag and
 * release moves a card, and a right click rotates it. After each drop or rotation, CheckSolution
 * compares every pair of touching edges. Painting goes through an off-screen image.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;

public class HexenApplet extends Applet implements MouseMotionListener, MouseListener {
	public static final int WIDTH = 775;
	public static final int HEIGHT = 420;

	private CardEx[] cards;
	
	private Grid grid;
	
	// For double buffering
	private Image offImage = null;

	private boolean bGameSolved = false;
	private boolean isDragging = false; // Is a card currently being dragged?
	private int draggedCardID = -1; // Which ID of the cards is currently dragged. -1 for no drag
	private int xOffset = 0; // Offset from the dragged card's upper left corner to the point where the user grabbed it, so the card follows the cursor at that point
	private int yOffset = 0;
	private int oldPosX; // Where we started our drag - used for positioning back if it's not accepted
	private int oldPosY;

	@Override
	public void init() {
		try {
			// invokeAndWait with an empty task blocks until the event queue reaches it; any
			// exception is only printed.
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		setSize(WIDTH, HEIGHT);
		offImage = createImage(WIDTH, HEIGHT);

		// Initialize cards.
		// Constructor: CardEx(int x, int y, byte top, byte right, byte bottom, byte left)
		cards = new CardEx[9];
		// Card i gets image i+1.jpg in LoadImages; only positions and rotations are randomized
		// later.
		cards[0] = new CardEx(10, 10, Card.GREEN_FRONT, Card.RED_BACK, Card.PURPLE_BACK, Card.PURPLE_FRONT);
		cards[1] = new CardEx(10, 140, Card.PURPLE_BACK, Card.YELLOW_BACK, Card.GREEN_FRONT, Card.RED_FRONT);
		cards[2] = new CardEx(10, 270, Card.PURPLE_FRONT, Card.RED_FRONT, Card.GREEN_BACK, Card.YELLOW_BACK);
		
		cards[3] = new CardEx(140, 10, Card.PURPLE_FRONT, Card.YELLOW_FRONT, Card.PURPLE_BACK, Card.RED_BACK);
		cards[4] = new CardEx(140, 140, Card.YELLOW_FRONT, Card.RED_BACK, Card.YELLOW_BACK, Card.GREEN_FRONT);
		cards[5] = new CardEx(140, 270, Card.GREEN_BACK, Card.YELLOW_BACK, Card.GREEN_FRONT, Card.RED_FRONT);
		
		cards[6] = new CardEx(270, 10, Card.GREEN_BACK, Card.RED_BACK, Card.PURPLE_FRONT, Card.YELLOW_FRONT);
		cards[7] = new CardEx(270, 140, Card.RED_BACK, Card.PURPLE_BACK, Card.GREEN_FRONT, Card.PURPLE_FRONT);
		cards[8] = new CardEx(270, 270, Card.YELLOW_BACK, Card.RED_BACK, Card.GREEN_FRONT, Card.PURPLE_FRONT);

		// The block size equals the card image size, so a snapped card fills one block; x 396 lies
		// right of the third card column, which ends at 270+120=390.
		grid = new Grid(396, 10, CardEx.IMAGESIZE); // x offset, y offset, size
		
		LoadImages();
		shufflePositions();
		rotateCards();
		
		addMouseMotionListener(this);
		addMouseListener(this);
		
		repaint();
	}
	
	/**
	 * Because k = (int)(j * random) falls in 0..j-1, a card never swaps with itself. For example,
	 * j=8 and random 0.5 give k=4. Both current and original spots are swapped, so a rejected drop
	 * sends a card back to its shuffled home.
	 */
	private void shufflePositions() {
		for (int j = cards.length-1; j > 0; j--) {
			int k = (int)(j * Math.random());
			int xpos = cards[k].getX();
			int ypos = cards[k].getY();
			int xposOri = cards[k].xOriginal;
			int yposOri = cards[k].yOriginal;
			
			cards[k].setPos(cards[j].getX(), cards[j].getY());
			cards[k].xOriginal = cards[j].xOriginal;
			cards[k].yOriginal = cards[j].yOriginal;
			cards[j].setPos(xpos, ypos);
			cards[j].xOriginal = xposOri;
			cards[j].yOriginal = yposOri;
		}
	}

	public void rotateCards() {
		for (int i = 0; i < 9; i++) {
			// Random value between 0 and 3
			int random = (int)(Math.random() * 4);
			// Multiplying 0-3 by 90 gives only values setRotate accepts.
			random *= 90;
			cards[i].setRotate(random);
		}
	}

	@Override
	public void update(Graphics g) {
		// Skip clearing the background, paint draws everything through the off-screen image
		paint(g);
	}

	@Override
	public void paint(Graphics g) {
		// Everything is drawn into offImage first and copied in one call, so the screen never
		// shows a half-drawn frame.
		Graphics2D gOff = (Graphics2D)offImage.getGraphics();
		
		gOff.setColor(Color.WHITE);
		gOff.fillRect(0, 0, WIDTH, HEIGHT);
		gOff.setColor(Color.BLACK);
		
		grid.draw(gOff);
		
		DrawImages(gOff);
		
		gOff.setFont(new Font("Arial", Font.BOLD, 20));
		if (bGameSolved) {
			gOff.setColor(Color.GREEN);
			gOff.drawString("You solved it!", 420, 400);
		}
		else {
			gOff.setColor(Color.BLUE);
			gOff.drawString("Keep on trying...", 420, 400);
		}
		
		gOff.dispose();
		
		g.drawImage(offImage, 0, 0, null);
	}
	
	void LoadImages() {
		MediaTracker tracker = new MediaTracker(this);
		for (int i = 0; i < 9; i++) {
			try {
				// Images 1.jpg to 9.jpg are read from Hexenbilder under the code base; a
				// MalformedURLException is swallowed, leaving that card's image unset.
				Image image = getImage(new URL(getCodeBase() + "Hexenbilder/" + (i + 1) + ".jpg"));
				tracker.addImage(image, 0);
				cards[i].setImage(image);
			} catch (MalformedURLException ex) {
			}
		}
		try {
			// Blocks until every image registered under ID 0 has finished or failed; on
			// interruption the trace is printed and init goes on.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	private void DrawImages(Graphics2D g) {
		for (int i = 0; i < 9; i++) {
			cards[i].draw(g);
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (draggedCardID == -1) 
			return;
		
		// Subtracting the grab offset keeps the grabbed point under the cursor: grabbed at 30,40
		// with the cursor at 500,300 puts the corner at 470,260.
		cards[draggedCardID].setPos(e.getPoint().x - xOffset, e.getPoint().y - yOffset);
		repaint();
	}

	public void mouseMoved(MouseEvent e) {
		// Do nothing
		
	}

	public void mouseClicked(MouseEvent e) {
		// We're detecting drag & drops using mousePressed and mouseReleased
	}

	public void mousePressed(MouseEvent e) {
		
		// The left button takes the lowest-index card under the point and returns. The right
		// button keeps looping, so every card under the point rotates. DrawImages paints higher
		// indices on top.
		for (int i = 0; i < 9; i++) {
			if (cards[i].isPointInside(e.getPoint())) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					draggedCardID = i;
					isDragging = true;
					// Remember where on the card the user grabbed it
					xOffset = cards[i].xOffsetToCorner(e.getPoint());
					yOffset = cards[i].yOffsetToCorner(e.getPoint());
					
					// Remember where we started
					oldPosX = cards[i].getX();
					oldPosY = cards[i].getY();
					return;
				}
				else if (e.getButton() == MouseEvent.BUTTON3) {
					// (rot + 90) % 360 cycles 0, 90, 180, 270, 0.
					cards[i].setRotate((cards[i].rotationPos + 90) % 360); // Rotate the card clockwise
					if (CheckSolution())
						bGameSolved = true;
					repaint();
				}
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (draggedCardID == -1) 
			return;
		
		// The drop is judged by the cursor position, not by the card corner. A null result means
		// the card landed off the grid and was not placed, so it goes back to where the drag
		// began.
		Point p = grid.getNewPos(e.getX(), e.getY(), cards[draggedCardID]);
		if (p != null)
			cards[draggedCardID].setPos(p);
		else
			cards[draggedCardID].setPos(oldPosX, oldPosY);

		// bGameSolved is only ever set to true, so the solved message stays once reached.
		if (CheckSolution())
			bGameSolved = true;
		repaint();
		isDragging = false;
		draggedCardID = -1;
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
	
	/**
	 * Matches GREEN_FRONT 2 with GREEN_BACK 6, but not YELLOW_BACK 5 with RED_FRONT 0.
	 * UNDEFINED_SIDE 30 is 23 to 30 away from every defined code and so never matches one.
	 */
	public boolean sidesMatches(byte sideOne, byte sideTwo) {
		// Front and back of the same color are 4 apart
		return (Math.abs(sideOne - sideTwo) == 4);
	}
	
	/**
	 * Checks the twelve inner edges, six horizontal and six vertical pairs, using rotated sides;
	 * outer edges are never compared.
	 */
	private boolean CheckSolution() {
		if (!grid.AllPlacesOccupied())
			return false;
		
		// field[column][row] is filled from each card's block indices, so every slot is set only
		// when each card holds its own block.
		CardEx[][] field = new CardEx[3][3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++)
				field[cards[i*3+j].gridBlockX][cards[i*3+j].gridBlockY] = cards[i*3+j];
		}
		
		// Reference: 
		// x col, y row
		// 00 10 20
		// 01 11 21
		// 02 12 22
		
		return (sidesMatches(field[0][0].rightSide(), field[1][0].leftSide()) &&
				sidesMatches(field[1][0].rightSide(), field[2][0].leftSide()) &&
				sidesMatches(field[0][0].bottomSide(), field[0][1].topSide()) &&
			    sidesMatches(field[1][0].bottomSide(), field[1][1].topSide()) &&
			    sidesMatches(field[2][0].bottomSide(), field[2][1].topSide()) &&
			    
			    sidesMatches(field[0][1].rightSide(), field[1][1].leftSide()) &&
				sidesMatches(field[1][1].rightSide(), field[2][1].leftSide()) &&
				sidesMatches(field[0][1].bottomSide(), field[0][2].topSide()) &&
			    sidesMatches(field[1][1].bottomSide(), field[1][2].topSide()) &&
			    sidesMatches(field[2][1].bottomSide(), field[2][2].topSide()) &&
			    
			    sidesMatches(field[0][2].rightSide(), field[1][2].leftSide()) &&
				sidesMatches(field[1][2].rightSide(), field[2][2].leftSide()));
	}
	
}
