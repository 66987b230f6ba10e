// Stand-in for the jPCT engine, which no registry serves: an object's vertices, three a triangle.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Mesh {

  final List<SimpleVector> vertices = new ArrayList<>();
  private IVertexController controller;

  Mesh() {
  }

  Mesh(Mesh other) {
    for (SimpleVector v : other.vertices) vertices.add(new SimpleVector(v.x, v.y, v.z));
  }

  public void setVertexController(IVertexController controller, boolean modify) {
    this.controller = controller;
    SimpleVector[] own = vertices.toArray(new SimpleVector[0]);
    controller.init(new Mesh(this).vertices.toArray(new SimpleVector[0]), own);
  }

  public void applyVertexController() {
    controller.apply();
  }

  /** The mean of the vertices; the origin for an empty mesh. */
  SimpleVector center() {
    SimpleVector sum = new SimpleVector(0, 0, 0);
    for (SimpleVector v : vertices) sum.add(v);
    int n = Math.max(1, vertices.size());
    sum.set(sum.x / n, sum.y / n, sum.z / n);
    return sum;
  }
}
