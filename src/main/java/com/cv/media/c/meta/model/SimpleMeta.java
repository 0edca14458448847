/*
 * A model type with no fields or behaviour of its own.
 */
package com.cv.media.c.meta.model;

public class SimpleMeta {
}
