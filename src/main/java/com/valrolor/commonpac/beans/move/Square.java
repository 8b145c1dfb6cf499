/*
 * Board coordinate of a row and a column, compared by value and copied by clone; inBoard and
 * isWhite derive board facts from those two numbers.
 */
package com.valrolor.commonpac.beans.move;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Square implements Serializable {

	private static final long serialVersionUID = -6704502582695304252L;

	@Expose
	private int row;

	@Expose
	private int col;

	public Square(int row, int col) {
		this.row = row;
		this.col = col;
	}

	@Override
	public Square clone() {
		return new Square(row, col);
	}

	@Override
	@JsonIgnore
	public boolean equals(Object obj) {
		boolean eq = false;
		if (obj != null) {
			Square s1 = (Square) obj;
			// Only row and column take part, so two separate squares at the same place are equal.
			eq = col == s1.getCol() && row == s1.getRow();
		}
		return eq;
	}

	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}

	/**
	 * @param rows
	 * @param cols
	 * @return
	 */
	@JsonIgnore
	public boolean inBoard(int rows, int cols) {
		// Bounds are zero-based and exclusive at the top: with 8 rows and 8 cols, (7,0) is inside,
		// while (8,0) and (-1,0) are outside.
		return col >= 0 && col < cols && row >= 0 && row < rows;
	}

	@JsonIgnore
	public boolean isWhite() {
		// Squares whose row and column differ in parity count as white: (0,1) gives true, (1,1)
		// gives false.
		return (getRow() % 2 != getCol() % 2) ? true : false;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public void setRow(int row) {
		this.row = row;
	}

	@Override
	@JsonIgnore
	public String toString() {
		return "(" + row + "," + col + ")";
	}
}
