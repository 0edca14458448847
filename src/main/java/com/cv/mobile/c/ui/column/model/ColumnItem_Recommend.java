package com.cv.mobile.c.ui.column.model;

public class ColumnItem_Recommend extends ColumnItem {
    /** The url of the item's backdrop image. */
    public String backDrop;
}
