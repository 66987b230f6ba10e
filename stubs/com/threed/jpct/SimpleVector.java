// Stand-in for the jPCT engine, which no registry serves: a vector of three floats.
package com.threed.jpct;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public class SimpleVector {

  public static final SimpleVector ORIGIN = new SimpleVector(0, 0, 0);

  public float x, y, z;

  public SimpleVector(float x, float y, float z) {
    set(x, y, z);
  }

  public SimpleVector(double x, double y, double z) {
    this((float) x, (float) y, (float) z);
  }

  public void set(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void add(SimpleVector v) {
    set(x + v.x, y + v.y, z + v.z);
  }

  /** Transforms this point by the matrix, in place. */
  public void matMul(Matrix matrix) {
    Point3f p = new Point3f(x, y, z);
    matrix.m.transform(p);
    set(p.x, p.y, p.z);
  }

  /** The rotation that turns (0,0,1) to this direction. */
  public Matrix getRotationMatrix() {
    Vector3f direction = new Vector3f(x, y, z), axis = new Vector3f();
    direction.normalize();
    axis.cross(new Vector3f(0, 0, 1), direction);
    if (axis.lengthSquared() == 0) axis.x = 1; // along z already, or against it: turn about x
    Matrix rotation = new Matrix();
    rotation.m.set(new AxisAngle4f(axis, (float) Math.acos(Math.max(-1, Math.min(1, direction.z)))));
    return rotation;
  }
}
