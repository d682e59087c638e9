/*
 * Each test starts the game through AppletViewer.main, takes the showing frame, reads the applet's
 * private cards array by reflection, and disposes the frame afterwards. Mouse events go through
 * invokeAndWait, so each press, drag or release is handled before the next assertion. Drags aim 60
 * pixels into a card, and block centres are 396 and 10 plus 120 per column or row, plus 60.
 * Results come from card fields or from pixels of the applet painted into an image, where text in
 * a fixed box is blue until solved and green after.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the game started as the README starts it, with mouse events on the applet. */
public class HexenAppletTest {
	private static final int LIGHT_GREY = 0xD3D3D3;

	/** cards[k] to grid column, row at a clockwise turn; found with the console solver. */
	private static final int[][] SOLUTION = {
		{0, 0, 0, 0}, {5, 1, 0, 0}, {4, 2, 0, 270},
		{7, 0, 1, 90}, {2, 1, 1, 180}, {6, 2, 1, 0},
		{8, 0, 2, 90}, {3, 1, 2, 180}, {1, 2, 2, 0}};

	private Frame frame;
	private HexenApplet applet;
	private CardEx[] cards;

	@BeforeEach
	public void start() throws Exception {
		AppletViewer.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f.isShowing())
				frame = f;
		applet = (HexenApplet) frame.getComponent(0);
		Field field = HexenApplet.class.getDeclaredField("cards");
		field.setAccessible(true);
		cards = (CardEx[]) field.get(applet);
	}

	@AfterEach
	public void close() {
		frame.dispose();
	}

	private void mouse(int id, int button, int x, int y) throws Exception {
		MouseEvent e = new MouseEvent(applet, id, System.currentTimeMillis(), 0, x, y, 1, false, button);
		EventQueue.invokeAndWait(() -> applet.dispatchEvent(e));
	}

	private void drag(CardEx card, int x, int y) throws Exception {
		drag(card.getX() + 60, card.getY() + 60, x, y);
	}

	private void drag(int fromX, int fromY, int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, fromX, fromY);
		mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, x, y);
		mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, x, y);
	}

	private void dragToBlock(CardEx card, int column, int row) throws Exception {
		drag(card, 396 + 120 * column + 60, 10 + 120 * row + 60);
	}

	private void turn(CardEx card) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, card.getX() + 60, card.getY() + 60);
	}

	private BufferedImage screen() throws Exception {
		BufferedImage image = new BufferedImage(HexenApplet.WIDTH, HexenApplet.HEIGHT, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> {
			Graphics g = image.getGraphics();
			applet.paint(g);
			g.dispose();
		});
		return image;
	}

	private static boolean textIn(BufferedImage image, int rgb) {
		for (int x = 420; x < 620; x++)
			for (int y = 375; y < 410; y++)
				if ((image.getRGB(x, y) & 0xFFFFFF) == rgb)
					return true;
		return false;
	}

	@Test
	public void startShowsShuffledCardsEmptyGridAndText() throws Exception {
		BufferedImage image = screen();

		assertEquals(HexenApplet.WIDTH, applet.getWidth());
		assertEquals(HexenApplet.HEIGHT, applet.getHeight());
		for (int i = 0; i < 9; i++) {
			CardEx card = cards[i];
			assertFalse(card.isPlaced);
			assertEquals(card.xOriginal, card.getX());
			assertEquals(card.yOriginal, card.getY());
			assertTrue(card.getX() + CardEx.IMAGESIZE < 396);
			assertNotEquals(10 + 130 * (i / 3) + 1000 * (10 + 130 * (i % 3)), card.getX() + 1000 * card.getY(),
					"shuffling moves every card from its start");
			assertEquals(LIGHT_GREY, image.getRGB(card.getX() + 60, card.getY() + 60) & 0xFFFFFF,
					"the card picture is drawn");
		}
		assertEquals(0, image.getRGB(396, 200) & 0xFFFFFF);
		assertEquals(0xFFFFFF, image.getRGB(576, 190) & 0xFFFFFF);
		assertTrue(textIn(image, 0x0000FF));
	}

	@Test
	public void droppedCardsSnapToFreeBlocksOrGoBack() throws Exception {
		CardEx first = cards[0], second = cards[1];
		int secondX = second.getX(), secondY = second.getY();

		dragToBlock(first, 1, 1);
		assertEquals(516, first.getX());
		assertEquals(130, first.getY());

		dragToBlock(second, 1, 1);
		assertEquals(secondX, second.getX());
		assertEquals(secondY, second.getY());

		drag(second, 700, 400);
		assertEquals(secondX, second.getX());
		assertEquals(secondY, second.getY());

		drag(first, 700, 400);
		assertEquals(first.xOriginal, first.getX());
		assertEquals(first.yOriginal, first.getY());
		assertFalse(first.isPlaced);

		dragToBlock(second, 1, 1);
		assertEquals(516, second.getX());
		assertEquals(130, second.getY());

		// Nudged within its own block, a card stays there
		drag(576, 190, 586, 200);
		assertEquals(516, second.getX());
		assertTrue(second.isPlaced);

		// Grabbed near its right edge and dropped on an occupied block in column 0, a card leaves
		// the grid and frees its block
		dragToBlock(first, 0, 0);
		dragToBlock(cards[2], 0, 1);
		drag(506, 70, 400, 190);
		assertEquals(first.xOriginal, first.getX());
		assertFalse(first.isPlaced);
		dragToBlock(cards[3], 0, 0);
		assertEquals(396, cards[3].getX());
	}

	@Test
	public void rightClickTurnsACardClockwise() throws Exception {
		CardEx card = cards[0];
		for (int k = 1; k <= 4; k++) {
			int rotation = card.rotationPos;
			byte left = card.leftSide();

			turn(card);

			assertEquals((rotation + 90) % 360, card.rotationPos);
			assertEquals(left, card.topSide());
		}
	}

	/** Lays the solution with its last card a quarter turn wrong; the text stays blue. */
	private CardEx layWithLastCardWrong() throws Exception {
		for (int[] place : SOLUTION) {
			CardEx card = cards[place[0]];
			// The last card goes in a quarter turn wrong first.
			int rotation = place == SOLUTION[8] ? place[3] + 90 : place[3];
			for (int k = 0; k < 4 && card.rotationPos != rotation; k++)
				turn(card);
			dragToBlock(card, place[1], place[2]);
		}
		assertTrue(textIn(screen(), 0x0000FF));
		return cards[SOLUTION[8][0]];
	}

	@Test
	public void layingASolutionSaysSolved() throws Exception {
		CardEx last = layWithLastCardWrong();
		drag(last, 700, 400);
		turn(last);
		turn(last);
		turn(last);
		dragToBlock(last, 2, 2);

		BufferedImage image = screen();
		assertTrue(textIn(image, 0x00FF00));
		assertFalse(textIn(image, 0x0000FF));
	}

	@Test
	public void turningThePlacedLastCardSaysSolved() throws Exception {
		CardEx last = layWithLastCardWrong();
		turn(last);
		turn(last);
		turn(last);

		assertTrue(textIn(screen(), 0x00FF00));
	}
}
