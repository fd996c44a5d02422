/*
 * Holds the custom C2D_MESSAGE permission name as a constant under Manifest.permission.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.DalsaRex.art.beautiful.background.wallpapers.permission.C2D_MESSAGE";
  }
}
