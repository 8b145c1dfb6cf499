package com.zendenex.util;

import java.util.ArrayList;

/**
 * Only add and add-at-index drop nulls, and a dropped add(T) returns false.
 */
public class MoveList<T> extends ArrayList<T> { 
    @Override
    public void add(int index, T object) { 
        if(object != null) //just skip null case, or you could throw an excpetion
            super.add(index, object);
    } 

    @Override
    public boolean add(T object) { 
        if(object != null) 
            return super.add(object);
        else return false;
    }

}
