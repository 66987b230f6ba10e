/*
 * Calls the panel's loadStructure on every action event it receives; only the panel argument is
 * stored, and the parent argument is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Action listener that reloads the structure.
final class RecalcListener implements ActionListener
{

  private MainPanel panel;

  RecalcListener(MainPanel parent, MainPanel panel)
  {
    this.panel = panel;
  }

  public final void actionPerformed(ActionEvent e)
  {
    panel.loadStructure();
  }

}
