/*
 * Holds int ids for 18 icon images, numbered without gaps from 0x7f0e003b to 0x7f0e004c; all but
 * adjust and delete pair a plain icon with a checked, pressed or disable variant.
 */
package com.syrorix.pickphoto;

/**
 * Fields are compile-time constants, so callers keep copies; changing a value here alone leaves
 * them on the old number.
 */
public final class R$mipmap {
  public static final int image_ic_adjust=0x7f0e003b;
  public static final int image_ic_cancel=0x7f0e003c;
  public static final int image_ic_cancel_pressed=0x7f0e003d;
  public static final int image_ic_clip=0x7f0e003e;
  public static final int image_ic_clip_checked=0x7f0e003f;
  public static final int image_ic_delete=0x7f0e0040;
  public static final int image_ic_doodle=0x7f0e0041;
  public static final int image_ic_doodle_checked=0x7f0e0042;
  public static final int image_ic_mosaic=0x7f0e0043;
  public static final int image_ic_mosaic_checked=0x7f0e0044;
  public static final int image_ic_ok=0x7f0e0045;
  public static final int image_ic_ok_pressed=0x7f0e0046;
  public static final int image_ic_rotate=0x7f0e0047;
  public static final int image_ic_rotate_pressed=0x7f0e0048;
  public static final int image_ic_text=0x7f0e0049;
  public static final int image_ic_text_checked=0x7f0e004a;
  public static final int image_ic_undo=0x7f0e004b;
  public static final int image_ic_undo_disable=0x7f0e004c;
}
