/*
 * Models the roulette table: the 37 numbers, the bets that cover groups of them, the wheel order
 * and two table layouts. Each constant is built by one of four constructors, which sets its label,
 * its type code and either a member list or a grid. Group constants name numbers declared above
 * them, which enum initialization allows because constants are created in declaration order.
 */
package com.vellevia.roulettepredictor;

import java.util.Arrays;
import java.util.List;

public enum RField {

	/**
	 * X is a blank cell with an empty label and type 0 that fills gaps in the grids; F0 to F36
	 * take their number as label and type 1.
	 */
	X, F0(0), F1(1), F2(2), F3(3), F4(4), F5(5), F6(6), F7(7), F8(8), F9(9), F10(10), F11(11), F12(12), F13(13), F14(14), F15(15), F16(16), F17(17), F18(18), F19(19), F20(20), F21(21), F22(22), F23(23), F24(24), F25(25), F26(26), F27(27), F28(28), F29(29), F30(30), F31(31), F32(32), F33(33), F34(34), F35(35), F36(36), //
	BLACK(2, "Black", new RField[] { F2, F4, F6, F8, F10, F11, F13, F15, F17, F20, F22, F24, F26, F28, F29, F31, F33, F35 }), //
	RED(2, "Red", new RField[] { F1, F3, F5, F7, F9, F12, F14, F16, F18, F19, F21, F23, F25, F27, F30, F32, F34, F36 }), //
	LOW(2, "1-18", new RField[] { F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12, F13, F14, F15, F16, F17, F18 }), //
	HIGH(2, "19-36", new RField[] { F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, F31, F32, F33, F34, F35, F36 }), //
	ODD(2, "ODD", new RField[] { F1, F3, F5, F7, F9, F11, F13, F15, F17, F19, F21, F23, F25, F27, F29, F31, F33, F35 }), //
	EVEN(2, "EVEN", new RField[] { F2, F4, F6, F8, F10, F12, F14, F16, F18, F20, F22, F24, F26, F28, F30, F32, F34, F36 }), //
	ROW1(3, "1st", new RField[] { F1, F4, F7, F10, F13, F16, F19, F22, F25, F28, F31, F34 }), //
	ROW2(3, "2nd", new RField[] { F2, F5, F8, F11, F14, F17, F20, F23, F26, F29, F32, F35 }), //
	ROW3(3, "3rd", new RField[] { F3, F6, F9, F12, F15, F18, F21, F24, F27, F30, F33, F36 }), //
	COL1(3, "1-12", new RField[] { F1, F2, F3, F4, F5, F6, F7, F8, F9, F10, F11, F12 }), //
	COL2(3, "13-24", new RField[] { F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24 }), //
	COL3(3, "25-36", new RField[] { F25, F26, F27, F28, F29, F30, F31, F32, F33, F34, F35, F36 }), //

	ORPHANS(0, "Orphans", new RField[] { F1, F6, F9, F14, F17, F20, F31, F34 }), //	
	ZERONEIGBORS(0, "Zeroneigbors", new RField[] { F0, F2, F3, F4, F7, F12, F15, F18, F21, F19, F22, F25, F26, F28, F29, F32, F35 }), //
	TIERS(0, "Tiers", new RField[] { F5, F8, F10, F11, F13, F16, F23, F24, F27, F30, F33, F36 }), //
	/**
	 * Lists all 37 numbers in wheel order with F0 at index 0; the ring views take a pocket's angle
	 * from its index here and color index 0 green.
	 */
	WHEEL(0, "WheelOrder", new RField[] { F0, F32, F15, F19, F4, F21, F2, F25, F17, F34, F6, F27, F13, F36, F11, F30, F8, F23, F10, F5, F24, F16, F33, F1, F20, F14, F31, F9, F22, F18, F29, F7, F28, F12, F35, F3, F26 }), //

	/**
	 * Numbers as laid out on the table, three rows of thirteen, with F0 in the first row and X
	 * beneath it.
	 */
	PLANSMALL(new RField[][] { { F0, F1, F4, F7, F10, F13, F16, F19, F22, F25, F28, F31, F34 }, //
			{ X, F2, F5, F8, F11, F14, F17, F20, F23, F26, F29, F32, F35 }, //
			{ X, F3, F6, F9, F12, F15, F18, F21, F24, F27, F30, F33, F36 } //
	}), //

	/**
	 * Five rows of fourteen cells: outside bets, the three dozens, then the numbers with a row bet
	 * closing each line.
	 */
	PLANBIG(new RField[][] { { X, LOW, X, ODD, X, RED, X, BLACK, X, EVEN, X, HIGH, X, X }, //
			{ X, COL1, X, X, X, COL2, X, X, X, COL3, X, X, X, X }, //
			{ F0, F1, F4, F7, F10, F13, F16, F19, F22, F25, F28, F31, F34, ROW1 }, //
			{ X, F2, F5, F8, F11, F14, F17, F20, F23, F26, F29, F32, F35, ROW2 }, //
			{ X, F3, F6, F9, F12, F15, F18, F21, F24, F27, F30, F33, F36, ROW3 } //
	}), //

	;

	public RField[][] grid;
	public int id;

	public List<RField> list = null;
	public String label = "";

	/**
	 * 0 - rest 1-number 2-chance 3-dozen
	 */
	public int type = 0;

	RField() {
	}

	RField(int id) {
		this.label = Integer.toString(id);
		this.grid = null;
		this.type = 1;
	}

	RField(int type, String label, RField[] v) {
		this.list = Arrays.asList(v);
		this.label = label;
		this.type = type;
	}

	RField(RField[][] v) {
		this.grid = v;
		this.label = this.name();
	}

	/**
	 * The list is set only by the three-argument constructor, so for X, single numbers and grids
	 * it is null and this throws NullPointerException.
	 */
	public int getSize() {
		return list.size();
	}

	public String getLabel() {
		return label;
	}
}
