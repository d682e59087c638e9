import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;

import org.junit.jupiter.api.Test;

public class GridTest {

    @Test
    public void cardsSnapToFreeBlocksAndOthersGoBack() {
        Grid grid = new Grid(396, 10, 120);
        CardEx placed = new CardEx(10, 10);
        CardEx other = new CardEx(140, 10);

        // x 516 and y 130 are the first pixels of column 1 and row 1
        assertEquals(new Point(516, 130), grid.getNewPos(516, 130, placed));
        assertTrue(placed.isPlaced);
        assertEquals(new Point(140, 10), grid.getNewPos(600, 200, other));
        assertFalse(other.isPlaced);
        assertNull(grid.getNewPos(5, 400, other));

        assertEquals(new Point(10, 10), grid.getNewPos(5, 400, placed));
        assertFalse(placed.isPlaced);
        assertEquals(new Point(516, 130), grid.getNewPos(600, 200, other));

        // A placed card dropped on its own block stays; on another card's block it goes home and
        // frees its own
        assertEquals(new Point(396, 10), grid.getNewPos(400, 20, placed));
        assertEquals(new Point(396, 10), grid.getNewPos(500, 120, placed));
        assertEquals(new Point(10, 10), grid.getNewPos(600, 200, placed));
        assertFalse(placed.isPlaced);
        assertEquals(new Point(396, 10), grid.getNewPos(400, 20, other));
    }
}
