package com.belrozo.zm2d;

/** Bitmaps a 2D render draws at a position: the file bitmap and the name tag. */
public enum Zm2DBitmapType {
    ZM2D_BITMAP_TYPE_FILE,
    ZM2D_BITMAP_TYPE_NAME_TAG
}
