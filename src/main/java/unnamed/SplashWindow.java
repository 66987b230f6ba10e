/*
 * Shows a borderless window that paints one image, loaded from a class-path resource, at its
 * top-left corner. The window registers itself as its own mouse listener, and a click or a button
 * release hides it.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JWindow;

public final class SplashWindow extends JWindow implements MouseListener {

	private BufferedImage image;

	public SplashWindow(String url) {
		// If reading throws IOException, the image stays null.
		try {
			URL imageUrl = this.getClass().getResource(url);
			this.image = ImageIO.read(imageUrl);
		} catch (IOException ioe) {
		}
		this.addMouseListener(this);
	}

	@Override
	public final void paint(Graphics g) {
		g.drawImage(this.image, 0, 0, null);
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		this.setVisible(false);
	}

	@Override
	public final void mousePressed(MouseEvent e) {
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		this.setVisible(false);
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
	}

	@Override
	public final void mouseExited(MouseEvent e) {
	}
}
