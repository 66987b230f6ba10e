// Stand-in for the jPCT engine, which no registry serves: what a mesh runs over its vertices.
package com.threed.jpct;

public interface IVertexController {

  /** The mesh hands over a copy of its vertices and its own ones. */
  void init(SimpleVector[] source, SimpleVector[] destination);

  void apply();
}
