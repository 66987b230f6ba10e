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
    GenomeLayout layout = model.structure;
    Iterator i;
    Link l;
    // The slider value is divided by 100, so 50 gives 0.5.
    double sliderFraction = panel.cordSlider.getValue() / 100.0F;
    switch (layout.cordMode)
    {
      case 0:
        // Reference length from node 0's third and fifth links' rest lengths: twice the first
        // plus the second.
        double reference = 2 * layout.nodes[0].links[2].restLength
                + layout.nodes[0].links[4].restLength;
        i = layout.pairEdges.iterator();
        // b runs from -0.3 at fraction 0 to 1.3 at fraction 1. Links within a group get
        // reference*(1-b)/2, and links between groups get b*reference.
        double b = -0.3 + sliderFraction * 1.6;
        while (i.hasNext())
        {
          l = (Link) i.next();
          if (l.from.group == l.to.group)
            l.length = reference * 0.5 * (1.0 - b);
          else
            l.length = b * reference;
        }
    break;

      case 1:
        // Two or more fixed edges are needed, because the first is balanced against all the rest.
        if ((layout.fixedEdges == null) || (layout.fixedEdges.size() < 2))
          break;

        double lower = 0.0;
        double upper = 0.0;
        int j;

        i = ((Link) layout.fixedEdges.get(0)).subLinks.iterator();
        while (i.hasNext())
          lower += ((Link) i.next()).restLength;
        for (j = 1; j < layout.fixedEdges.size(); j++)
        {
          i = ((Link) layout.fixedEdges.get(j)).subLinks.iterator();
          while (i.hasNext())
            upper += ((Link) i.next()).restLength;
        }

        // Fraction 0.5 always gives both factors 1. With p = lower/(lower+upper), pow(0.5, log p/log
        // 0.5) = p, so (1+upper/lower)*p = 1. For example, lower 1 and upper 1 give 2*0.5.
        double balance = (1.0 + upper / lower)
                * Math.pow(sliderFraction, Math.log(lower / (lower + upper)) / Math.log(
                        0.5));
        GenomeLayout.scaleGroup(((Link) layout.fixedEdges.get(0)),
                balance);
        balance = (1.0 + lower / upper) * (1.0 - Math.pow(sliderFraction,
                Math.log(lower / (lower + upper)) / Math.log(0.5)));
        for (j = 1; j < layout.fixedEdges.size(); j++)
          GenomeLayout.scaleGroup(((Link) layout.fixedEdges.get(j)),
                  balance);
    break;

      default:
    break;
    }
  }

}
