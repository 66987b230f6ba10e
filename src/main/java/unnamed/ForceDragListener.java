package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Iterator;

// Mouse drag listener that rebalances link lengths from the cord slider.
final class ForceDragListener extends MouseMotionAdapter
{

  private MainPanel panel;

  ForceDragListener(MainPanel parent, MainPanel panel)
  {
    this.panel = panel;
  }

  public final void mouseDragged(MouseEvent e)
  {
    StructureModel model = panel.view.model;
    GenomeLayout gs = model.structure;
    Iterator i;
    Link l;
    // The slider value is divided by 100, so 50 gives 0.5.
    double batten = panel.cordSlider.getValue() / 100.0F;
    switch (gs.counter)
    {
      case 0:
        // Reference length from node 0's third and fifth links' rest lengths: twice the first
        // plus the second.
        double cut = 2 * gs.nodes[0].links[2].restLength
                + gs.nodes[0].links[4].restLength;
        i = gs.pairEdges.iterator();
        // b runs from -0.3 at batten 0 to 1.3 at batten 1. Links within a group get cut*(1-b)/2,
        // and links between groups get b*cut.
        double b = -0.3 + batten * 1.6;
        while (i.hasNext())
        {
          l = (Link) i.next();
          if (l.from.group == l.to.group)
            l.length = cut * 0.5 * (1.0 - b);
          else
            l.length = b * cut;
        }
    break;

      case 1:
        // Two or more fixed edges are needed, because the first is balanced against all the rest.
        if ((gs.fixedEdges == null) || ((int) gs.fixedEdges.size() < 2))
          break;

        double lower = 0.0;
        double upper = 0.0;
        int j;

        i = ((Link) gs.fixedEdges.get(0)).subLinks.iterator();
        while (i.hasNext())
          lower += ((Link) i.next()).restLength;
        for (j = 1; j < (int) gs.fixedEdges.size(); j++)
        {
          i = ((Link) gs.fixedEdges.get(j)).subLinks.iterator();
          while (i.hasNext())
            upper += ((Link) i.next()).restLength;
        }

        // Batten 0.5 always gives both factors 1. With p = lower/(lower+upper), pow(0.5, log p/log
        // 0.5) = p, so (1+upper/lower)*p = 1. For example, lower 1 and upper 1 give 2*0.5.
        double balance = (1.0 + upper / lower)
                * Math.pow(batten, Math.log(lower / (lower + upper)) / Math.log(
                        0.5));
        GenomeLayout.scaleGroup(((Link) gs.fixedEdges.get(0)),
                balance);
        balance = (1.0 + lower / upper) * (1.0 - Math.pow(batten,
                Math.log(lower / (lower + upper)) / Math.log(0.5)));
        for (j = 1; j < (int) gs.fixedEdges.size(); j++)
          GenomeLayout.scaleGroup(((Link) gs.fixedEdges.get(j)),
                  balance);
    break;

      default:
    break;
    }
  }

}
