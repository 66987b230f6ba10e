// Stand-in for the jPCT engine, which no registry serves: its settings, recorded only.
package com.threed.jpct;

public final class Config {

  public static int glColorDepth;
  public static boolean glFullscreen;
  public static float farPlane;
  public static float glShadowZBias;
  public static boolean glTrilinear;
  public static float lightMul;

  private Config() {
  }
}
