// Stand-in for the jPCT engine, which no registry serves: ready-made shapes.
package com.threed.jpct;

public final class Primitives {

  private Primitives() {
  }

  /** An open cylinder about the y axis: radius scale, from y = -scale*scaleHeight to +scale*scaleHeight. */
  public static Object3D getCylinder(int faces, float scale, float scaleHeight) {
    Object3D cylinder = new Object3D(2 * faces);
    float h = scale * scaleHeight;
    for (int i = 0; i < faces; i++) {
      double a = 2 * Math.PI * i / faces, b = 2 * Math.PI * (i + 1) / faces;
      SimpleVector lowA = new SimpleVector(scale * Math.cos(a), -h, scale * Math.sin(a)),
              highA = new SimpleVector(scale * Math.cos(a), h, scale * Math.sin(a)),
              lowB = new SimpleVector(scale * Math.cos(b), -h, scale * Math.sin(b)),
              highB = new SimpleVector(scale * Math.cos(b), h, scale * Math.sin(b));
      cylinder.addTriangle(lowA, 0, 0, highA, 0, 1, lowB, 1, 0, -1);
      cylinder.addTriangle(lowB, 1, 0, highA, 0, 1, highB, 1, 1, -1);
    }
    cylinder.build();
    return cylinder;
  }
}
