// Stand-in for the jPCT engine, which no registry serves: a vertex controller that keeps both meshes.
package com.threed.jpct;

public abstract class GenericVertexController implements IVertexController {

  private SimpleVector[] source, destination;

  public void init(SimpleVector[] source, SimpleVector[] destination) {
    this.source = source;
    this.destination = destination;
  }

  public SimpleVector[] getSourceMesh() {
    return source;
  }

  public SimpleVector[] getDestinationMesh() {
    return destination;
  }

  public int getMeshSize() {
    return destination.length;
  }
}
