/*
 * Declares a grid board over a move type M and a cell type C, with lookups by row and column or by
 * Square, move application, a boolean-driven flip and move mirroring.
 */
package com.valrolor.boardgame;

import com.valrolor.commonpac.beans.move.Move;
import com.valrolor.commonpac.beans.move.Square;
import com.valrolor.commonpac.enums.PlayerColor;

public interface Board<M extends Move, C> {
    M mirror(M m);

    int getCols();

    int getRows();

    C getCell(int r, int c);

    C getCell(Square sq);

    void applyMove(M m, PlayerColor p);

    void flip(boolean r);

    void clearCell(Square sq);}
