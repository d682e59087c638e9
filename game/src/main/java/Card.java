/**
 * Models a puzzle card with four edge codes stored unrotated as top, right, bottom, left, plus a
 * rotation in degrees. The side accessors and printCard map a visible edge to a stored index, so
 * rotating never reorders the array. Front codes are 0-3 and back codes 4-7, so a color's front
 * and back differ by exactly 4.
 */
public class Card {
	public static final byte RED_FRONT = 0;
	public static final byte YELLOW_FRONT = 1;
	public static final byte GREEN_FRONT = 2;
	public static final byte PURPLE_FRONT = 3;
	public static final byte RED_BACK = 4;
	public static final byte YELLOW_BACK = 5;
	public static final byte GREEN_BACK = 6;
	public static final byte PURPLE_BACK = 7;
	/**
	 * Fills every side of a card built with the no-argument constructor; sideToString shows it as
	 * "UNDEFINED".
	 */
	public static final byte UNDEFINED_SIDE = 30;
	
	/*
	 * The sides are defined like this:
	 * 
	 *        0
	 *     ?-----?
	 *     |     |
	 * 3   |     |  1
	 *     |     |
	 *     ?-----?
	 *        2
	 */
	public byte[] sides;
	/**
	 * Degrees clockwise; the accessors divide by 90 and so expect 0, 90, 180 or 270.
	 */
	public int rotationPos;
	public boolean isPlaced = false; // Is the card placed on the grid? (perhaps in the wrong position, but placed anyway)
	
	
	public Card() {
		sides = new byte[4];
		rotationPos = 0;
		sides[0] = UNDEFINED_SIDE;
		sides[1] = UNDEFINED_SIDE;
		sides[2] = UNDEFINED_SIDE;
		sides[3] = UNDEFINED_SIDE;
	}
	
	public Card(byte top, byte right, byte bottom, byte left) {
		sides = new byte[4];
		rotationPos = 0;
		sides[0] = top;
		sides[1] = right;
		sides[2] = bottom;
		sides[3] = left;
	}
	
	public void printCard() {
		// With rotationPos 90, temp is 3, so the top shows sides[3] (the stored left) and the
		// right shows sides[0]: a clockwise quarter turn.
		int temp = (4 - rotationPos / 90);
		System.out.println("Top = " + sideToString(sides[(0 + temp)%4]));
		System.out.println("Right = "  + sideToString(sides[(1 + temp)%4]));
		System.out.println("Bottom = " + sideToString(sides[(2 + temp)%4]));
		System.out.println("Left = " + sideToString(sides[(3 + temp)%4]));
		System.out.println("--------------");		
	}
	
	public String sideToString(byte sideCode) {
		switch (sideCode) {
		case RED_FRONT: 	return "Red Front";
		case YELLOW_FRONT: 	return "Yellow Front";
		case GREEN_FRONT: 	return "Green Front";
		case PURPLE_FRONT: 	return "Purple Front";
		case RED_BACK: 		return "Red Back";
		case YELLOW_BACK: 	return "Yellow Back";
		case GREEN_BACK: 	return "Green Back";
		case PURPLE_BACK: 	return "Purple Back";
		case UNDEFINED_SIDE: 	return "UNDEFINED";
		// Codes outside the known set print as an empty string.
		default: return "";
		}
	}
	
	/**
	 * Any other value is ignored and the previous rotation stays.
	 */
	public void setRotate(int rot) {
		if (rot == 0 ||
			rot == 90 ||
			rot == 180 ||
			rot == 270)
			rotationPos = rot;
	}
	
	public byte rightSide() {
		return sides[(1 + (4 - rotationPos / 90)) % 4];
	}
	
	public byte topSide() {
		return sides[(0 + (4 - rotationPos / 90)) % 4];
	}
	
	public byte bottomSide() {
		return sides[(2 + (4 - rotationPos / 90)) % 4];
	}
	
	public byte leftSide() {
		return sides[(3 + (4 - rotationPos / 90)) % 4];
	}
}
