/*
 * Holds the single int id for the picker_file_paths XML resource.
 */
package com.syrorix.pickphoto;

public final class R$xml {
  public static final int picker_file_paths=0x7f150004;
}
