/*
 * Tests the lanrorio console solver through its public members. The first test captures what
 * Main.main prints to System.out. The other tests build a Main or Card directly and call Solve,
 * sidesMatches, IsPlacingValid, setCard and setRotate. The printed helper is shared by the first
 * and last tests.
 */
package lanrorio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class MainTest {

    /**
     * System.out is swapped for an in-memory buffer while run executes and is restored in finally,
     * so a throwing run still leaves later tests printing to the real console.
     */
    private static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void mainPrintsEightSolutionsOfItsNineCards() {
        String out = printed(() -> Main.main(new String[0]));

        // A split limit of -1 keeps trailing empty parts, so the part count minus one equals the
        // number of matches even when the output ends with a match.
        assertEquals(8, out.split("Solution Nr\\.", -1).length - 1);
        // Eight solutions of nine cards with four sides each give 8 * 9 * 4 = 288 side lines.
        assertEquals(8 * 9 * 4, out.split("(Top|Right|Bottom|Left) = ", -1).length - 1);
        assertFalse(out.contains("UNDEFINED"));
        assertTrue(out.contains("Found Solutions: 8"));
        assertTrue(out.contains("posChecked: "));
    }

    @Test
    public void cardsThatCannotBeLaidGiveNoSolution() {
        Main main = new Main();
        // Every side is a red front, and the sidesMatches test expects two fronts never to match,
        // so no two cards can touch and Solve should find nothing.
        for (int i = 0; i < 9; i++)
            main.cards[i] = new Card(Card.RED_FRONT, Card.RED_FRONT, Card.RED_FRONT, Card.RED_FRONT);

        main.Solve();

        assertEquals(0, main.numOfSolutions);
    }

    @Test
    public void onlyFrontAndBackOfOneColourMatch() {
        Main main = new Main();

        // A match is expected only for the front and back of one colour, in either order; equal
        // sides and undefined sides never match.
        assertTrue(main.sidesMatches(Card.RED_FRONT, Card.RED_BACK));
        assertTrue(main.sidesMatches(Card.PURPLE_BACK, Card.PURPLE_FRONT));
        assertFalse(main.sidesMatches(Card.RED_FRONT, Card.YELLOW_BACK));
        assertFalse(main.sidesMatches(Card.GREEN_FRONT, Card.GREEN_FRONT));
        assertFalse(main.sidesMatches(Card.YELLOW_BACK, Card.PURPLE_BACK));
        assertFalse(main.sidesMatches(Card.UNDEFINED_SIDE, Card.RED_FRONT));
        assertFalse(main.sidesMatches(Card.UNDEFINED_SIDE, Card.UNDEFINED_SIDE));
    }

    @Test
    public void placingChecksTopAndLeftNeighboursWithinTheField() {
        Main main = new Main();
        main.setCard(0, 1, new Card(Card.RED_BACK, Card.GREEN_FRONT, Card.RED_BACK, Card.RED_BACK));
        main.setCard(1, 0, new Card(Card.RED_BACK, Card.YELLOW_FRONT, Card.RED_BACK, Card.RED_BACK));

        // The first index is the row and the second the column, so (0, 2) has (0, 1) as its left
        // neighbour. That neighbour's right side is GREEN_FRONT, so a left side of GREEN_BACK
        // passes and GREEN_FRONT fails.
        assertTrue(main.IsPlacingValid(0, 2, new Card(Card.RED_BACK, Card.RED_BACK, Card.RED_BACK, Card.GREEN_BACK)));
        assertFalse(main.IsPlacingValid(0, 2, new Card(Card.RED_BACK, Card.RED_BACK, Card.RED_BACK, Card.GREEN_FRONT)));
        // At (1, 1), the top side is checked against the bottom of (0, 1), which is RED_BACK. The
        // left side is checked against the right of (1, 0), which is YELLOW_FRONT.
        assertTrue(main.IsPlacingValid(1, 1, new Card(Card.RED_FRONT, Card.RED_BACK, Card.RED_BACK, Card.YELLOW_BACK)));
        assertFalse(main.IsPlacingValid(1, 1, new Card(Card.RED_FRONT, Card.RED_BACK, Card.RED_BACK, Card.RED_BACK)));
        // Index 3 lies outside the 3x3 field in either coordinate.
        assertFalse(main.IsPlacingValid(3, 0, new Card()));
        assertFalse(main.IsPlacingValid(0, 3, new Card()));
    }

    @Test
    public void turningMovesEachStoredSideOneEdgeClockwise() {
        Card card = new Card(Card.RED_FRONT, Card.YELLOW_FRONT, Card.GREEN_FRONT, Card.PURPLE_FRONT);

        // A 90 turn moves each side one edge clockwise, so the old left side PURPLE_FRONT becomes
        // the top. The following 45 is expected to leave rotationPos at 90.
        card.setRotate(90);
        card.setRotate(45);

        assertEquals(90, card.rotationPos);
        assertEquals(Card.PURPLE_FRONT, card.topSide());
        assertEquals(Card.RED_FRONT, card.rightSide());
        assertEquals(Card.YELLOW_FRONT, card.bottomSide());
        assertEquals(Card.GREEN_FRONT, card.leftSide());
        // Line separators are normalised and the dashed divider is removed, so the expected text
        // does not depend on the platform.
        assertEquals("Top = Purple Front\nRight = Red Front\nBottom = Yellow Front\nLeft = Green Front\n",
                printed(card::printCard).replace(System.lineSeparator(), "\n").replace("--------------\n", ""));
    }
}
