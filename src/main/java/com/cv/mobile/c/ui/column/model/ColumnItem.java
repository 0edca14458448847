package com.cv.mobile.c.ui.column.model;

/**
 * One item of a column.
 */
public class ColumnItem {
}
