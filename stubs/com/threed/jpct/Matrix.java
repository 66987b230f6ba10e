// Stand-in for the jPCT engine, which no registry serves: a 4x4 transform.
package com.threed.jpct;

import javax.vecmath.Matrix4f;

public class Matrix {

  /** Held in column form: a point p becomes m p, so "this, then that" is that.m * this.m. */
  final Matrix4f m = new Matrix4f();

  public Matrix() {
    m.setIdentity();
  }

  public void setIdentity() {
    m.setIdentity();
  }

  public void rotateX(float angle) {
    Matrix4f turn = new Matrix4f();
    turn.rotX(angle);
    m.mul(turn, m);
  }

  /** This transform first, then the other one. */
  public void matMul(Matrix other) {
    m.mul(other.m, m);
  }

  public Matrix cloneMatrix() {
    Matrix copy = new Matrix();
    copy.m.set(m);
    return copy;
  }
}
