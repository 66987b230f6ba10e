/*
 * Copies the relax checkbox state into the view's simulating flag. It also enables the pluck
 * checkbox only while simulation is on, so pluck cannot be toggled while the view is idle.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Cheap action listener to enable/disable simulation.
final class RelaxToggleListener implements ActionListener
{

  private MainPanel panel;

  RelaxToggleListener(MainPanel parent, MainPanel panel)
  {
    this.panel = panel;
  }
  
  public final void actionPerformed(ActionEvent e)
  {
    if (panel.relaxCheck.isSelected())
    {
      panel.view.simulating = true;      
      panel.pluckCheck.setEnabled(true);
    } else
    {
      panel.view.simulating = false;
      panel.pluckCheck.setEnabled(false);
    }
  }

}
