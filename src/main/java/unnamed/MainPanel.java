/*
 * Lays out a 3D view in the center and an etched side panel on the east with a structure chooser,
 * three checkboxes, three sliders and About and Help buttons, each control getting a listener
 * built with this panel. loadStructure replaces the displayed model with the one chosen in the
 * combo box, while updateScale, updateSelectedLength and updateTensionDisplay copy control values
 * into the view's fields. During a switch the view is paused, the old objects leave its jPCT world
 * and the sliders are reset before it resumes.
 */
package unnamed;

import com.threed.jpct.World;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

final class MainPanel extends JPanel {

	/**
	 * The 3D viewport; this panel reads and writes its selection, zoom, model, world, paused and
	 * showLabels fields directly.
	 */
	TensegrityPanel view = new TensegrityPanel();

	private JPanel sidePanel = new JPanel();
	private JPanel topPanel = new JPanel();
	private JPanel centerPanel = new JPanel();
	private JPanel bottomPanel = new JPanel();

	private JComboBox structureChooser;
	private BorderLayout sideLayout = new BorderLayout();
	private BorderLayout mainLayout = new BorderLayout();

	JCheckBox relaxCheck = new JCheckBox();
	JCheckBox pluckCheck = new JCheckBox();

	JSlider cordSlider = new JSlider();
	private JLabel cordLabel = new JLabel();
	private JLabel scaleLabel = new JLabel();
	/**
	 * Range 1 to 100 starting at 25; updateScale divides by 25, so the start value gives zoom 1.0.
	 */
	private JSlider scaleSlider = new JSlider(1, 100, 25);

	/**
	 * The order must match the cases in loadStructure, which picks a structure class by this
	 * array's index; a new name needs a new case there.
	 */
	private String[] structureNames = { "Three Struts", "Four Struts",
			"Tetrahedron zig-zag", "Tetrahedron triang.", "Cube", "Octahedron",
			"Trigonal Prism", "Trigonal Prism Beam", "Trigonal Dipyramid",
			"'Boat'" };

	private JCheckBox tensionCheck = new JCheckBox();

	private JButton aboutButton = new JButton();
	private JButton helpButton = new JButton();

	/**
	 * Created once with the panel and shown again on each click by showAbout and showHelp.
	 */
	private SplashWindow aboutScreen = new SplashWindow("aboutscreen.jpg");
	private SplashWindow helpScreen = new SplashWindow("helpscreen.jpg");

	private JLabel copyrightLabel = new JLabel();
	private JLabel lengthLabel = new JLabel();
	private JSlider lengthSlider = new JSlider();

	/**
	 * An exception while building the layout is printed and not rethrown, so construction finishes
	 * with whatever was added before it.
	 */
	public MainPanel() {
		try {
			layoutComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Configures every component, fills the chooser and attaches listeners, then assembles the
	 * side panel's three sections before placing the side panel east and the view in the center.
	 */
	private void layoutComponents() {
		// create fonts and colors that will be used
		Font smallFont = new Font("Dialog", Font.PLAIN, 12);
		Color labelColor = new java.awt.Color(148, 146, 128);
		
		// 3D viewport
		view.setBackground(Color.lightGray);
		view.setMaximumSize(new Dimension(32767, 32767));
		view.setMinimumSize(new Dimension(10, 10));
		view.setOpaque(true);
		view.setPreferredSize(new Dimension(800, 600));
		view.setToolTipText("");
		view.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		// sidepanel and subpanels
		sidePanel.setBorder(BorderFactory.createEtchedBorder());
		sidePanel.setMinimumSize(new Dimension(160, 800));
		sidePanel.setOpaque(true);
		sidePanel.setPreferredSize(new Dimension(160, 800));
		sidePanel.setLayout(sideLayout);
		
		bottomPanel.setBackground(Color.black);
		bottomPanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		bottomPanel.setMinimumSize(new Dimension(100, 80));
		bottomPanel.setPreferredSize(new Dimension(100, 80));
		bottomPanel.setSize(new Dimension(7156, 70));
		bottomPanel.setBounds(new Rectangle(2, 202, 156, 600));
		bottomPanel.setMaximumSize(new Dimension(32767, 100));

		centerPanel.setBackground(Color.black);
		centerPanel.setBorder(BorderFactory.createEmptyBorder(11, 0, 20, 0));
		centerPanel.setSize(new Dimension(156, 320));
		centerPanel.setPreferredSize(new Dimension(10, 30));
		centerPanel.setBounds(new Rectangle(2, 402, 156, 320));

		topPanel.setBackground(Color.black);
		topPanel.setMinimumSize(new Dimension(160, 200));
		topPanel.setOpaque(true);
		topPanel.setPreferredSize(new Dimension(250, 400));
		topPanel.setBorder(BorderFactory.createEmptyBorder(21, 0, 0, 0));

		structureChooser = new JComboBox();
		structureChooser.setFont(new java.awt.Font("SansSerif", 0, 12));
		structureChooser.setAutoscrolls(true);
		structureChooser.setMinimumSize(new Dimension(50, 21));
		structureChooser.setPreferredSize(new Dimension(140, 21));
		structureChooser.setMaximumRowCount(20);
		structureChooser.setPopupVisible(false);

		for (int i = 0; i < structureNames.length; i++) {
			structureChooser.addItem(structureNames[i]);
		}
		// The listener is added after the loop: adding the first item to an empty combo box
		// selects it and fires an action event, so registering later keeps that automatic
		// selection from reaching the listener.
		structureChooser.addActionListener(new RecalcListener(this, this));

		this.setLayout(mainLayout);
		this.setOpaque(true);
		this.setPreferredSize(new Dimension(900, 800));
		this.setRequestFocusEnabled(true);
		this.setSize(new Dimension(800, 800));
		this.setBounds(new Rectangle(10, 10, 850, 800));
		this.setMinimumSize(new Dimension(800, 600));
		
		relaxCheck.setBackground(Color.BLACK);
		relaxCheck.setForeground(labelColor);
		relaxCheck.setToolTipText("");
		relaxCheck.setHorizontalAlignment(SwingConstants.LEFT);
		relaxCheck.setFont(smallFont);
		relaxCheck.setSelected(true);
		relaxCheck.setText("relax model");
		relaxCheck.setPreferredSize(new Dimension(100, 40));
		relaxCheck.addActionListener(new RelaxToggleListener(this, this));

		pluckCheck.setBackground(Color.BLACK);
		pluckCheck.setForeground(labelColor);
		pluckCheck.setEnabled(true);
		pluckCheck.setToolTipText("");
		pluckCheck.setHorizontalAlignment(SwingConstants.LEFT);
		pluckCheck.setText("pluck struts");
		pluckCheck.setFont(smallFont);
		pluckCheck.setPreferredSize(new Dimension(100, 40));
		pluckCheck.addActionListener(new OptionToggleListener(this, this));

		cordSlider.setBackground(Color.BLACK);
		cordSlider.setOrientation(SwingConstants.HORIZONTAL);
		cordSlider.setMajorTickSpacing(10);
		cordSlider.setMaximum(100);
		cordSlider.setMinimum(0);
		// Starts at the midpoint 50, the same value loadStructure restores for each new structure.
		cordSlider.setValue(50);
		cordSlider.setPaintTicks(true);
		cordSlider.setPreferredSize(new Dimension(120, 32));
		cordSlider.setVerifyInputWhenFocusTarget(false);
		cordSlider.setToolTipText("make some cords shorter, others longer");
		// These sliders report only through mouse-motion listeners, so drags reach the listener
		// but keyboard changes, clicks without a drag and setValue calls do not.
		cordSlider.addMouseMotionListener(new ForceDragListener(this, this));

		cordLabel.setForeground(labelColor);
		cordLabel.setFont(new java.awt.Font("SansSerif", 0, 12));
		cordLabel.setOpaque(false);
		cordLabel.setPreferredSize(new Dimension(120, 64));
		cordLabel.setText("Relative cord length:");
		cordLabel.setSize(new Dimension(120, 32));
		cordLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		cordLabel.setVerticalAlignment(SwingConstants.BOTTOM);

		lengthSlider.setBackground(Color.BLACK);
		lengthSlider.setOrientation(SwingConstants.HORIZONTAL);
		lengthSlider.setMajorTickSpacing(10);
		lengthSlider.setMaximum(100);
		lengthSlider.setMinimum(0);
		lengthSlider.setValue(50);
		lengthSlider.setPaintTicks(true);
		lengthSlider.setPreferredSize(new Dimension(120, 32));
		lengthSlider.setVerifyInputWhenFocusTarget(false);
		lengthSlider.setToolTipText("change the length of a selected strut");
		lengthSlider.addMouseMotionListener(new ViewDragListener(this, this));

		lengthLabel.setForeground(labelColor);
		lengthLabel.setFont(new java.awt.Font("SansSerif", 0, 12));
		lengthLabel.setOpaque(false);
		lengthLabel.setPreferredSize(new Dimension(120, 16));
		// Replaced later in this method by "Strut Length:", which is the text that shows.
		lengthLabel.setText("Selected strut length:");

		scaleSlider.setBackground(Color.BLACK);
		scaleLabel.setForeground(labelColor);
		scaleLabel.setFont(new java.awt.Font("SansSerif", 0, 12));
		scaleLabel.setPreferredSize(new Dimension(120, 15));
		scaleLabel.setIconTextGap(4);
		scaleLabel.setText("Scale:");
		scaleSlider.setMajorTickSpacing(10);
		scaleSlider.setPaintTicks(true);
		scaleSlider.setPreferredSize(new Dimension(120, 24));
		scaleSlider.setValue(25);
		scaleSlider.setToolTipText("change overall size of object");
		scaleSlider.addMouseMotionListener(new ReleaseDragListener(this, this));

		tensionCheck.setBackground(Color.BLACK);
		tensionCheck.setForeground(labelColor);
		tensionCheck.setFont(smallFont);
		tensionCheck.setPreferredSize(new Dimension(100, 40));
		tensionCheck.setText("show tension");
		tensionCheck.setHorizontalAlignment(SwingConstants.LEFT);
		tensionCheck.setBounds(new Rectangle(37, 53, 121, 25));
		tensionCheck.addActionListener(new TensionToggleListener(this, this));

		// topPanel keeps JPanel's default FlowLayout, so the order of these add calls is the
		// on-screen order of the controls.
		this.topPanel.add(structureChooser, null);
		this.topPanel.add(tensionCheck, null);
		this.topPanel.add(relaxCheck, null);
		this.topPanel.add(pluckCheck, null);

		this.topPanel.add(cordLabel, null);
		this.topPanel.add(cordSlider, null);

		this.topPanel.add(lengthLabel, null);
		this.topPanel.add(lengthSlider, null);

		this.topPanel.add(scaleLabel, null);

		this.topPanel.add(scaleSlider, null);

		// layout button panel
		aboutButton.setText("About...");
		aboutButton.setFont(smallFont);
		aboutButton.setMinimumSize(new Dimension(120, 18));
		aboutButton.setPreferredSize(new Dimension(140, 21));
		aboutButton.setMaximumSize(new Dimension(140, 24));
		aboutButton.addActionListener(new PrimaryActionListener(this));

		helpButton.setText("Help...");
		helpButton.setFont(smallFont);
		helpButton.setMinimumSize(new Dimension(120, 18));
		helpButton.setPreferredSize(new Dimension(140, 21));
		helpButton.setMaximumSize(new Dimension(140, 24));
		helpButton.addActionListener(new SecondaryActionListener(this));

		copyrightLabel.setText("(c) 2009 Sample Studio");
		copyrightLabel.setForeground(labelColor);
		copyrightLabel.setFont(new java.awt.Font("SansSerif", 0, 11));

		lengthLabel.setText("Strut Length:");
		lengthLabel.setToolTipText("change length of selected strut");

		// bottomPanel also uses the default FlowLayout, so Help appears before About.
		bottomPanel.add(helpButton);
		bottomPanel.add(aboutButton);

		bottomPanel.add(copyrightLabel, null);

		// add panels to "SIDE PANEL" mainPanel
		sidePanel.add(topPanel, BorderLayout.NORTH);
		sidePanel.add(centerPanel, BorderLayout.CENTER);
		sidePanel.add(bottomPanel, BorderLayout.SOUTH);
		sidePanel.doLayout();
		// add the sidePanel
		this.add(sidePanel, BorderLayout.EAST);

		// add viewport
		this.add(view, BorderLayout.CENTER);
	}

	/**
	 * Sets targetTension of every selected rod's link to its restLength plus (slider minus 50) /
	 * 50, a shift from minus 1 to plus 1: restLength 1.0 with the slider at 75 gives 1.5. Dividing
	 * by 50.0 keeps the fraction, and an empty selection changes nothing.
	 */
	final void updateSelectedLength() {

		int offset = lengthSlider.getValue() - 50;
		for (Iterator it = view.selection.iterator(); it.hasNext();) {
			RodObject rod = (RodObject) it.next();
			rod.link.targetTension = rod.link.restLength + offset / 50.0;
		}
	}

	/**
	 * zoom is the slider value divided by 25, so 25 gives 1.0, 100 gives 4.0 and the minimum 1
	 * gives 0.04; the same factor becomes the model's jPCT scale.
	 */
	final void updateScale() {
		view.zoom = scaleSlider.getValue() / 25f;
		view.model.setScale((float) view.zoom);
	}

	/**
	 * Builds the layout picked in the chooser, swaps it into the view in place of the current one
	 * and restores the per-structure controls. paused stays true for the whole swap and is cleared
	 * only at the end.
	 */
	final void loadStructure() {
		// load the structure chosen in the combo box

		GenomeLayout structure = null;
		this.view.paused = true;
		cordSlider.setEnabled(true);

		// getSelectedIndex returns -1 when nothing is selected; that and any index outside 0 to 9
		// fall to default, which loads the same structure as index 0.
		switch (structureChooser.getSelectedIndex()) {
		// Each case titles the window this panel sits in: the program's frame or an applet's host.
		case 0:
			// If no Frame contains this panel, the title call in each case throws, and the method
			// stops with the view still paused and the old structure in place.
			structure = new TriplexStructure();
			cordSlider.setEnabled(true);
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("3-Strut ('Simplex') Tensegrity Structure");
			break;
		case 1:
			structure = new FourStrutStructure();
			cordSlider.setEnabled(true);
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Four Struts Tensegrity Structure");
			break;
		case 2:
			structure = new SimplexModel();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Simple Tetrahedron Tensegrity Structure");
			break;
		case 3:
			structure = new SimplexDataset();
			cordSlider.setEnabled(true);
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Snelson Tetrahedron Tensegrity Structure");
			break;
		case 4:
			structure = new CubeStructure();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Cube Tensegrity Structure");
			break;
		case 5:
			structure = new PrismaticStructure();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Octahedron Tensegrity Structure");
			break;
		case 6:
			structure = new PrismStructure();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Trigonal Prism Tensegrity Structure");
			break;
		case 7:
			structure = new IcosahedronStructure();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Trigonal Prism Beam Tensegrity Structure");
			break;
		case 8:
			structure = new PyramidStructure();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Trigonal Dipyramid Tensegrity Structure");
			break;
		case 9:
			structure = new DomeStructure();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("Boat Tensegrity Structure");
			break;
		default:
			structure = new TriplexStructure();
			((Frame) SwingUtilities.getWindowAncestor(this))
					.setTitle("3-Strut ('Simplex') Tensegrity Structure");
			break;
		}

		// *********************************************************
		// Remove old structure
		StructureModel model = view.model;
		World world = view.world;

		for (RodObject l : ((LinkedList<RodObject>)model.members)) {
			world.removeObject(l);
		}

		world.removeObject(model);

		view.setStructure(structure);

		// The new structure starts with the current tension checkbox state and scale slider value
		// applied.
		updateTensionDisplay();
		updateScale();
		// Setting the values in code fires no mouse-motion event, so this reset does not by itself
		// notify the sliders' drag listeners.
		cordSlider.setValue(50);
		lengthSlider.setValue(50); // after view.structure has been set

		this.view.paused = false;
		this.view.repaint();
	}

	/**
	 * showLabels mirrors the checkbox; called on each structure load and by the checkbox's
	 * listener.
	 */
	final void updateTensionDisplay() {
		if (tensionCheck.isSelected()) {
			view.showLabels = true;
		} else {
			view.showLabels = false;
		}
	}

	/**
	 * Sizes the shared about window to 500 by 500 and centers it on the view on every call before
	 * showing it.
	 */
	static void showAbout(MainPanel m, ActionEvent e) {
		m.aboutScreen.setSize(500, 500);
		m.aboutScreen.setLocationRelativeTo(m.view);
		m.aboutScreen.setVisible(true);
	}

	/**
	 * Same steps as showAbout, for the help window.
	 */
	static void showHelp(MainPanel m, ActionEvent e) {
		m.helpScreen.setSize(500, 500);
		m.helpScreen.setLocationRelativeTo(m.view);
		m.helpScreen.setVisible(true);
	}

}
