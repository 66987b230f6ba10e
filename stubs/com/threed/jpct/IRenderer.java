// Stand-in for the jPCT engine, which no registry serves: the renderer kinds.
package com.threed.jpct;

public interface IRenderer {

  int RENDERER_SOFTWARE = 1;
}
