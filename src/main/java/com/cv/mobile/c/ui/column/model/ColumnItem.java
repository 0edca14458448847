/*
 * A base type, with no members, for the items a ColumnView shows.
 */
package com.cv.mobile.c.ui.column.model;

public class ColumnItem {
}
