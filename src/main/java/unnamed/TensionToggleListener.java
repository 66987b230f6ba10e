/*
 * Calls the panel's updateTensionDisplay on each action; MainPanel attaches it to its show-tension
 * checkbox.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TensionToggleListener implements ActionListener {

	private MainPanel panel;

	TensionToggleListener(MainPanel parent, MainPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		panel.updateTensionDisplay();
	}

}
