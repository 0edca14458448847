package com.cv.media.c.meta.model;

/**
 * A video as the host's search and list calls give it.
 */
public class SimpleMeta {
}
