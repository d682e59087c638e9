/*
 * Brute-force solves a 3x3 edge-matching puzzle for nine fixed cards, printing and counting every
 * arrangement. Solve() fills the field with blank cards and resets the counters. The recursive
 * Solve(step) then fills cells in row-major order, trying each unplaced card in four rotations and
 * checking only the neighbours above and to the left, which are already filled. Each card's
 * isPlaced flag and rotation, together with gameField, form shared state that the recursion sets
 * before going deeper and undoes after it returns. Layouts that are the whole solution turned are
 * not filtered out.
 */
package lanrorio;

public class Main {

    /**
     * The input set; isPlaced on these objects marks the cards used in the current search branch.
     */
    public Card cards[] = new Card[9];
    /**
     * Indexed [row][column]; empty cells hold a blank Card whose sides are all UNDEFINED_SIDE.
     */
    public Card gameField[][] = new Card[3][3];

    public int numOfSolutions;
    /**
     * Counts each unplaced card tried at a cell once, not once per rotation.
     */
    public int posChecked;

    public Main() {
        // Define all 9 Cards (i.e. input data)
        cards[0] = new Card(Card.GREEN_BACK, Card.RED_BACK, Card.PURPLE_FRONT, Card.YELLOW_FRONT);
        cards[1] = new Card(Card.GREEN_BACK, Card.YELLOW_BACK, Card.GREEN_FRONT, Card.RED_FRONT);
        cards[2] = new Card(Card.RED_BACK, Card.YELLOW_BACK, Card.GREEN_FRONT, Card.YELLOW_FRONT);

        cards[3] = new Card(Card.YELLOW_BACK, Card.RED_BACK, Card.GREEN_FRONT, Card.PURPLE_FRONT);
        cards[4] = new Card(Card.RED_BACK, Card.PURPLE_BACK, Card.GREEN_FRONT, Card.PURPLE_FRONT);
        cards[5] = new Card(Card.PURPLE_BACK, Card.YELLOW_BACK, Card.GREEN_FRONT, Card.RED_FRONT);
        
        cards[6] = new Card(Card.YELLOW_FRONT, Card.PURPLE_BACK, Card.RED_BACK, Card.PURPLE_FRONT);
        cards[7] = new Card(Card.RED_FRONT, Card.GREEN_BACK, Card.YELLOW_BACK, Card.PURPLE_FRONT);
        cards[8] = new Card(Card.GREEN_FRONT, Card.RED_BACK, Card.PURPLE_BACK, Card.PURPLE_FRONT);
    }

    public void printSolution() {

        System.out.println("Solution Nr. " + numOfSolutions);
        
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                System.out.println("CARD [" + i + "][" + j + "]");
                gameField[i][j].printCard();
            }
        }
        
        
        System.out.println("==================================");

    }

    // front and back of the same colour differ by exactly 4
    public boolean sidesMatches (byte sideOne, byte sideTwo) {
      // GREEN_FRONT 2 and GREEN_BACK 6 differ by 4 and match; RED_FRONT 0 and YELLOW_BACK 5 differ
      // by 5 and do not.
      return (Math.abs(sideOne - sideTwo) == 4);
    }

    /**
     * Only the above and left neighbours are checked, because row-major filling places them first;
     * right and lower edges are checked when those cells are filled.
     */
    public boolean IsPlacingValid(int row, int column, Card card) {

        // upper (0) row
        if (row == 0) {
            // upper left (0;0)
            if (column == 0)
                return true;

            // upper middle (0;1)
            if (column == 1)
                return (sidesMatches(card.leftSide(), gameField[0][0].rightSide()));

            // upper right (0;2)
            if (column == 2) {
                // A failed check falls through to the final return false.
                if (sidesMatches(card.leftSide(), gameField[0][1].rightSide()))
                    return true;
            }

        }


        // middle row (1)
        if (row == 1) {
            // middle left (1;0)
            if (column == 0)
                return (sidesMatches(card.topSide(), gameField[0][0].bottomSide()));

            // middle middle (1;1)
            if (column == 1)
                return    (sidesMatches(card.topSide(), gameField[0][1].bottomSide())
                        && sidesMatches(card.leftSide(), gameField[1][0].rightSide()));

            // middle right (1;2)
            if (column == 2)
                return    (sidesMatches(card.topSide(), gameField[0][2].bottomSide())
                        && sidesMatches(card.leftSide(), gameField[1][1].rightSide()));
        }


        // buttom row (2)
        if (row == 2) {
            // bottom left (2;0)
            if (column == 0)
                return (sidesMatches(card.topSide(), gameField[1][0].bottomSide()));

            // bottom middle (2;1)
            if (column == 1)
                return    (sidesMatches(card.topSide(), gameField[1][1].bottomSide())
                        && sidesMatches(card.leftSide(), gameField[2][0].rightSide()));

            // bottom right (2;2)
            if (column == 2)
                return    (sidesMatches(card.topSide(), gameField[1][2].bottomSide())
                        && sidesMatches(card.leftSide(), gameField[2][1].rightSide()));
        }

        // Reached for a failed upper-right cell or any row or column outside 0-2.
        return false;


    }


    public void Solve(){
        gameField = new Card[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                gameField[i][j] = new Card();

            }
        }
        numOfSolutions = 0;
        posChecked = 0;
        Solve (0);
    }

    // Backtracking: tries every unplaced card in every rotation at field position 'step'
    private void Solve(int step) {

        // Step 0-8 maps row-major, e.g. step 5 gives row 1, column 2.
        int row = step / 3;
        int column = step % 3;

        for (int i = 0; i < 9; i++) {
            if (!cards[i].isPlaced) {

                posChecked++;

                for (int rotPos = 0; rotPos < 360; rotPos+=90) {
                    cards[i].setRotate(rotPos);
                    
                    if (IsPlacingValid(row, column, cards[i])) {

                        cards[i].isPlaced = true;
                        setCard(row, column, cards[i]);

                        // Step 8 is the last cell, so a valid placement here means all nine cards
                        // fit.
                        if (step >= 8) {
                            numOfSolutions++;
                            printSolution();
                        } else {
                            Solve(step + 1);
                        }

                        // Undoing both the flag and the cell frees the card for later branches;
                        // without this, every later branch would skip it.
                        cards[i].isPlaced = false;
                        removeCard(row, column);
                        
                    }                    
                }
                // Puts an unplaced card back at 0 after its four tries; otherwise it would stay at
                // 270.
                cards[i].setRotate(0);
            }
        }

    }


    public void setCard(int row, int column, Card card) {
        gameField[row][column] = card;
    }

    public void removeCard(int row, int column) {
        // A blank card instead of null keeps every cell a usable Card.
        gameField[row][column] = new Card();
    }


    public static void main(String[] args) {


        Main MainGame = new Main();
        // The measured time includes printing every solution.
        long timeDiff = System.currentTimeMillis();
        MainGame.Solve();
        timeDiff = System.currentTimeMillis() - timeDiff;

        System.out.println("Found Solutions: " + MainGame.numOfSolutions);
        System.out.println("Time needed: " + timeDiff + " ms");
        System.out.println("posChecked: " + MainGame.posChecked);
    }
}
