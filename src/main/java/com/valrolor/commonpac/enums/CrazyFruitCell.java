/*
 * Fruit kinds, each with an index and an icon name; get scans values() for the index and returns
 * null when none matches, as with get(9).
 */
package com.valrolor.commonpac.enums;

import com.valrolor.commonpac.ICell;

public enum CrazyFruitCell implements ICell {
	STRAWBERRY(0, "ic_strawberry"), APPLE(1, "ic_apple"), CHERRY(2, "ic_cherry"), ORANGE(3, "ic_orange"), PEACH(4,
			"ic_peach"), PEAR(5, "ic_pear"), RASPBERRY(6,
					"ic_raspberry"), ANANAS(7,
							"ic_ananas"), WATERMELON(8, "ic_watermelon");

	/**
	 * Returns the cell with the given index
	 * 
	 * @param idx
	 * @return
	 */
	public static CrazyFruitCell get(int idx) {
		CrazyFruitCell toReturn = null;
		for (CrazyFruitCell cell : values()) {
			if (cell.getIdx() == idx) {
				toReturn = cell;
				break;
			}
		}
		return toReturn;
	}

	private int idx;

	private String iconName;

	CrazyFruitCell(int idx, String iconName) {
		this.idx = idx;
		this.iconName = iconName;
	}

	public String getIconName() {
		return iconName;
	}

	public int getIdx() {
		return idx;
	}

	@Override
	public boolean isRed() {
		// Every fruit answers true, so Move.getClr would give R for any fruit cell; CrazyFruitMove
		// overrides getClr with its own field instead.
		return true;
	}

}
