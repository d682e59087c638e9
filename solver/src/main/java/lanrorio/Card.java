/*
 * Models a square puzzle card whose four side codes are stored in a fixed order, with a rotation
 * in degrees that changes which stored side faces each direction without reordering the array. The
 * side accessors and printCard all map a direction to a stored index with the same formula.
 */
package lanrorio;

public class Card {
    /**
     * Codes 0-3 are fronts and 4-7 backs; each back is its front plus 4, which Main's matching
     * test relies on.
     */
    public static final byte RED_FRONT = 0;
    public static final byte YELLOW_FRONT = 1;
    public static final byte GREEN_FRONT = 2;
    public static final byte PURPLE_FRONT = 3;
    public static final byte RED_BACK = 4;
    public static final byte YELLOW_BACK = 5;
    public static final byte GREEN_BACK = 6;
    public static final byte PURPLE_BACK = 7;

    /**
     * 30 is at least 23 away from every colour code, so a blank side never matches under an exact
     * difference of 4.
     */
    public static final byte UNDEFINED_SIDE = 30;

    public byte sides[];

    /**
     * Holds 0, 90, 180 or 270, as setRotate enforces.
     */
    public int rotationPos ;

    public boolean isPlaced = false;

    // sides: 0 -> top, 1 -> to the right, 2 -> bottom, 3 -> left
    public Card () {
        sides = new byte[4];
        rotationPos = 0;
        sides[0] = UNDEFINED_SIDE;
        sides[1] = UNDEFINED_SIDE;
        sides[2] = UNDEFINED_SIDE;
        sides[3] = UNDEFINED_SIDE;
    }

    public Card (byte top, byte right, byte bottom, byte left) {
        sides = new byte[4];
        rotationPos = 0;
        sides[0] = top;
        sides[1] = right;
        sides[2] = bottom;
        sides[3] = left;
    }

    public void printCard() {
        // temp = 4 - rotation/90; at 90 temp is 3, so top shows sides[3], the stored left side, as
        // a clockwise quarter turn moves left to top. At 0, temp 4 wraps back to the stored order.
        int temp = 4-rotationPos/90;

        System.out.println("Top = " + sideToString(sides[(0+temp)%4]));
        System.out.println("Right = " + sideToString(sides[(1+temp)%4]));
        System.out.println("Bottom = " + sideToString(sides[(2+temp)%4]));
        System.out.println("Left = " + sideToString(sides[(3+temp)%4]));
        System.out.println("--------------");
    }

    public String sideToString (byte sideCode) {
        switch (sideCode) {
            case RED_FRONT:
                return "Red Front";
            case YELLOW_FRONT:
                return "Yellow Front";
            case GREEN_FRONT:
                return "Green Front";
            case PURPLE_FRONT:
                return "Purple Front";
            case RED_BACK:
                return "Red Back";
            case YELLOW_BACK:
                return "Yellow Back";
            case GREEN_BACK:
                return "Green Back";
            case PURPLE_BACK:
                return "Purple Back";
            case UNDEFINED_SIDE:
                return "UNDEFINED";
        }
        // Codes outside the constants give an empty string.
        return "";
    }


    // Only 0, 90, 180 and 270 degrees are accepted; other values are ignored
    public void setRotate (int rot) {
        if (rot != 0 && rot != 90 && rot != 180 && rot != 270) return;

        rotationPos = rot;

    }

    public byte rightSide() {
        // At 180 the index is (1+2)%4 = 3, so the right edge shows the stored left side.
        return sides[(1+(4-rotationPos/90))%4];
    }

    public byte topSide() {
        return sides[(0+(4-rotationPos/90))%4];
    }

    public byte bottomSide() {
        return sides[(2+(4-rotationPos/90))%4];
    }

    public byte leftSide() {
        return sides[(3+(4-rotationPos/90))%4];
    }

};
