package unnamed;

import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.KeyMapper;
import com.threed.jpct.util.Light;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextAttribute;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Needed for the raw LinkedList and Hashtable and the Iterable<Link> cast in animate.
 */
@SuppressWarnings("unchecked")
final class TensegrityPanel extends JPanel implements ComponentListener, MouseListener, MouseMotionListener, Runnable
{
    // 3D rendering area
    World world;
    FrameBuffer frameBuffer;
    private Object3D floor;
    // selection registry
    LinkedList selection = new LinkedList(); // collection of RodObjects

    // scene lights
    private Light mainLight;
    private Light fillLight;
    // camera position
    private double cameraDistance = 150;                    // distance to center
    /**
     * About pi/6 radians, stored at float precision.
     */
    private double cameraYaw      = 0.5235987901687622;     // pan
    /**
     * About -pi/4 radians; a negative pitch gives a negative height offset in positionCamera.
     */
    private double cameraPitch    = -0.7853981852531433;    // tilt
    // model displayed
    StructureModel model;
    // navigation/selection state
    private int lastMouseX  = -1;
    /**
     * -1 means no press has been seen yet; mouseDragged then only records the position.
     */
    private int lastMouseY  = -1;
    private MouseEvent pressEvent;
    private float dragAngleX, dragAngleY;
    private double spinX = 0, spinY = 0;
    double zoom = 1.0;
    // error message display
    String errorMessage = null;
    // animation thread
    Thread animationThread = null;
    boolean running   = false;
    boolean paused    = false;
    boolean simulating = true; // enable interactive/physical simulation
    private boolean pendingRepaint  = false;
    boolean shaking   = false;
    private boolean dragging  = false;
    boolean showLabels = false;

    private boolean lightsEnabled = false;
    /**
     * The sleep in animate is 500/frameRate ms in integer division: 50 gives 10 ms. Zero throws
     * inside the try in animate, and values above 500 give 0.
     */
    private int    frameRate    = 50;

    // number formatters
    private NumberFormat lengthFormat = NumberFormat.getInstance(), forceFormat = NumberFormat.getInstance();
    // fonts
    private Font titleFont, labelFont;

    /**
     * Class constructor.
     */
    public TensegrityPanel() {
        // These are set before the FrameBuffer below is created.
        Config.glColorDepth   = 24;
        Config.glFullscreen   = false;
        Config.farPlane       = 1000f;
        Config.glShadowZBias  = 0.80f;
        Config.glTrilinear    = true;

        try {
            TextureManager tm = TextureManager.getInstance();
            // These texture names must match the lookups by name, such as getTextureID("floortex")
            // in run.
            tm.addTexture("floortex",  new Texture(ImageIO.read(getClass().getResource("stonefloor2.jpg"))));
            tm.addTexture("cordtex",   new Texture(256,256,new Color(50,50,180)));
            tm.addTexture("struttex",  new Texture(ImageIO.read(getClass().getResource("envmap-black2.jpg"))));
            tm.addTexture("whiteTex",  new Texture(256, 256, new Color(255,255,255)));
            tm.addTexture("selectiontex", new Texture(256, 256, new Color(150,90,5)));

        } catch (IOException e) {}

        // choose fonts
        titleFont = new Font("SansSerif", Font.BOLD, 15);
        labelFont = new Font("SansSerif", Font.PLAIN, 12);
        // change font colors
        Hashtable ht = new Hashtable();
        // The foreground attribute makes both fonts draw white.
        ht.put(TextAttribute.FOREGROUND, Color.WHITE);
        titleFont = titleFont.deriveFont(ht);
        labelFont = labelFont.deriveFont(ht);
        // set up interaction
        try {   // set up main display
            addMouseListener(this);
            addMouseMotionListener(this);
            // This size holds only until componentResized replaces the buffer with one matching
            // the panel.
            frameBuffer   = new FrameBuffer(1024, 768, FrameBuffer.SAMPLINGMODE_NORMAL);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        addComponentListener(this);
            // set up number formatters
        lengthFormat.setMaximumFractionDigits(4);
        lengthFormat.setMinimumFractionDigits(2);
        // Forces always show 3 decimals: 2 becomes "2.000".
        forceFormat.setMaximumFractionDigits(3);
        forceFormat.setMinimumFractionDigits(3);
        // make the panel focusable (for keyboard navigation)
        setFocusable(true);
    }

    /**
     * sv is changed in place. Defaults d=150, yaw≈pi/6, pitch≈-pi/4 give an offset of about (75,
     * -106.1, -129.9). Requires world and model.
     */
    private void positionCamera(SimpleVector sv) {
        sv.add(new SimpleVector(cameraDistance*Math.sin(cameraYaw), 0, -cameraDistance*Math.cos(cameraYaw)));
        sv.add(new SimpleVector(0, cameraDistance*Math.sin(cameraPitch), 0));
        world.getCamera().setPosition(sv);
        world.getCamera().lookAt(model.getTransformedCenter());
    }

    /**
     * Set the structure to be simulated.
     * @param structure the structure layout to simulate.
     */
    final void setStructure(GenomeLayout structure) {
        // Replaces the model. Rods are added to the world that run created, so world must exist
        // first.
        model = new StructureModel(this);
        model.attachStructure(structure);
        // add the rod objects to the scene
        world.addObject(model);
        Iterator it = model.members.iterator();
        while (it.hasNext()) world.addObject((RodObject) it.next());
        // The translation is applied after the rods are added to the scene.
        model.translate(100.0f, -50.0f, -100.0f);
    }

    /**
     * Main animation loop.
     * This method performs physical simulation of structural deformation
     * and repaints the panel.
     */
    private void animate() {
        while (running) {
            if (!paused) {
                if (simulating) {   // dynamic state (active)
                    GenomeLayout structure = model.structure;
                    double maxStep = 0.0, damping;
                    // Cleared on every pass; only a pass whose largest step stays within 1e-5 sets
                    // it again.
                    structure.done   = false;
                    for (Link edge : (Iterable<Link>) structure.chromosomeEdges) {
                        // Falls back to 0.15 damping when the node's layout has no settings.
                        damping              = edge.from.owner.settings  == null ? 0.15  : edge.from.owner.settings.damping;
                        // slack must be nonzero, or the force divided by it becomes infinite or
                        // NaN.
                        double halfSlack     = edge.slack / 2.0;
                        // The step is v = (v + F/halfSlack*0.065)*(1-damping). With v=0, F=1,
                        // halfSlack=1 and damping 0.15: v=0.05525, step=0.00359.
                        edge.from.accX = (edge.from.accX+edge.from.forceX/halfSlack*0.065)*(1.0-damping);
                        edge.from.accY = (edge.from.accY+edge.from.forceY/halfSlack*0.065)*(1.0-damping);
                        edge.from.accZ = (edge.from.accZ+edge.from.forceZ/halfSlack*0.065)*(1.0-damping);
                        double fromStepX = edge.from.accX*0.065,
                               fromStepY = edge.from.accY*0.065,
                               fromStepZ = edge.from.accZ*0.065;

                        edge.to.accX = (edge.to.accX+edge.to.forceX/halfSlack*0.065)*(1.0-damping);
                        edge.to.accY = (edge.to.accY+edge.to.forceY/halfSlack*0.065)*(1.0-damping);
                        edge.to.accZ = (edge.to.accZ+edge.to.forceZ/halfSlack*0.065)*(1.0-damping);
                        double toStepX = edge.to.accX*0.065,
                               toStepY = edge.to.accY*0.065,
                               toStepZ = edge.to.accZ*0.065;

                        // Each endpoint moves its own step plus 0.66 of the other's. A node on
                        // several edges moves once per edge in each pass.
                        edge.from.setPosition(edge.from.x+fromStepX+toStepX*0.66,
                                              edge.from.y+fromStepY+toStepY*0.66,
                                              edge.from.z+fromStepZ+toStepZ*0.66);
                        edge.to.setPosition(edge.to.x+toStepX+fromStepX*0.66,
                                            edge.to.y+toStepY+fromStepY*0.66,
                                            edge.to.z+toStepZ+fromStepZ*0.66);
                        // The largest absolute step component of the "from" endpoints only.
                        maxStep =
                                Math.max(maxStep,
                                        Math.max(Math.abs(fromStepX),
                                                Math.max(Math.abs(fromStepY),
                                                        Math.max(Math.abs(fromStepZ), maxStep))));
                    }
                    if (maxStep <= 0.00001) structure.done = true;
                    // update the node coordinates
                    model.structure.refreshEdges();
                }
                // apply random forces, if the 'shake' flag is set
                if (shaking && Math.random() < 0.05) {
                    LinkedList connectors = model.structure.chromosomeEdges;
                    Link link = (Link)connectors.get((int) (Math.random()*connectors.size()));
                    link.from.forceX = 20*(Math.random()-0.5);
                }
                // apply the residual spin from mouse input
                model.rotateY((float) -spinY);
                model.rotateX((float) spinX);
                // repaint the scene and sleep
                repaint();
                try {
                    if (model.structure.done) Thread.sleep(500/frameRate);
                    else                      Thread.sleep(10);
                } catch (Exception e)
                {
                    System.out.println(e.toString());
                }
            } else {    // paused
                try {
                    // While paused, the loop only polls every 500 ms.
                    Thread.sleep(500);
                } catch (Exception e)
                {
                    System.out.println(e.toString());
                }
            }
        }
    }

    /**
     * Main animation thread run loop.
     * This method sets up the virtual environment and starts
     * the physical simulation loop.
     */
    public final void run() {
        try {
            // set up the thread parameters
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            // set up triplex structure
            TriplexStructure triplex = new TriplexStructure();
            // set up virtual environment
            world = new World();
            // construct the floor grid (2 triangles)
            Object3D floorObject = new Object3D(2);
            // The floor is a 600x600 quad of two triangles, with texture coordinates from 0 to 20
            // across its width.
            SimpleVector fp1 = new SimpleVector(0,0,0), fp2 = new SimpleVector(600,0,0),
                          fp3 = new SimpleVector(0,0,600),fp4 = new SimpleVector(600,0,600);
            int floorTexture = TextureManager.getInstance().getTextureID("floortex");
            floorObject.addTriangle(fp1, 0,0, fp3, 20,0, fp2, 0,20, floorTexture);
            floorObject.addTriangle(fp2, 0,20,fp3, 20,0, fp4, 20,20, floorTexture);
            floorObject.setCulling(false);
            floorObject.setOrigin(SimpleVector.ORIGIN);
            floorObject.setRotationPivot(SimpleVector.ORIGIN);
            // Flips the quad about X, then offsets it toward the origin.
            floorObject.rotateX((float) -Math.PI);
            floorObject.translate(-300, 0, -330);
            floorObject.enableLazyTransformations();
            // Keeps picking off the floor, so mouseClicked's RodObject cast only ever sees rods.
            floorObject.setSelectable(false);
            floorObject.build();
            floor = floorObject;
            world.addObject(floor);
            // Must follow world creation, and must precede positionCamera, which reads the model.
            setStructure(triplex);
            // set up scene lights
            fillLight = new Light(world);
            fillLight.setIntensity(40f, 40f, 40f);
            fillLight.setAttenuation(-1f);
            {   // position light
                SimpleVector lp1 = new SimpleVector(-250, -200, 250);
                fillLight.setPosition(lp1);
            }
            mainLight = new Light(world);
            mainLight.setIntensity(50f, 50f, 50f);
            mainLight.setAttenuation(-1f);
            {   // position light
                SimpleVector lp2 = new SimpleVector(100, -200, -250);
                mainLight.setPosition(lp2);
            }
            Config.lightMul = 10;
            // use the key mapper to handle keyboard interaction
            new KeyMapper(this);
            // set up camera
            world.getCamera().setFOVLimits(0.5f, 1.5f);
            world.getCamera().setFOV(0.8f);
            positionCamera(model.getTransformedCenter());
            // go to the simulation loop
            animate();
        } catch (Exception e)
        {
            // With model null, paint throws inside its own try and draws nothing.
            model    = null;
            errorMessage   = e.toString();
        }
    }

    /**
     * Redraw the rendered scene.
     */
    @Override
    public final void paint(Graphics g) {
        try {
            frameBuffer.clear(Color.DARK_GRAY);
            // Members are brought up to date before the scene renders.
            model.updateMembers();
            world.renderScene(frameBuffer);
            world.draw(frameBuffer);
            // render any elements not covered by the 3D scene
            float zf = 1.0f; // label scale factor for the sampling mode
            Graphics2D g2D = (Graphics2D) frameBuffer.getGraphics();
            if (g2D != null) {
                // Label positions are scaled for the sampling mode: mode 1 halves them and mode 3
                // multiplies them by 2/3.
                if (frameBuffer.getSamplingMode() == 3) zf = 2.0f/3.0f;
                else
                    if (frameBuffer.getSamplingMode() == 1) zf = 0.5f;
            }
            // show force labels
            if (showLabels) {
                g2D.setFont(labelFont);
                for (Object element: model.members) {
                    RodObject rod = (RodObject) element;
                    Matrix matrix = rod.getWorldTransformation();
                    SimpleVector nodeLocation = new SimpleVector(0,0,0);
                    // Transforms the rod's local origin into world coordinates for labeling.
                    nodeLocation.matMul(matrix);
                    SimpleVector location = Interact2D.project3D2D(world.getCamera(), frameBuffer, nodeLocation);
                    // Points that cannot be projected come back null and are skipped. The +12
                    // moves the text one label-font size down.
                    if (location != null) g2D.drawString(forceFormat.format(rod.link.force), location.x*zf, location.y*zf+12);
                }
            }

            // update must precede display, or the AWT output lags a frame.
            frameBuffer.update();
            frameBuffer.display(g);
        } catch (Exception e)
        {
            System.out.println(Thread.currentThread());
            System.out.println("$2 "+e);
            return;
        }
    }

    /**
     * Handle click events on the panel, to toggle object selections.
     * @param event the mouse event.
     */
    public final void mouseClicked(MouseEvent event) {
        // Any click stops residual spin.
        spinX = 0;
        spinY = 0;
        requestFocusInWindow();             // give the panel keyboard focus after a click, allowing key navigation
        int mx = event.getX(),                   // mouse x position
                my = event.getY();                   // mouse y position
        SimpleVector cursorLocation = Interact2D.reproject2D3D(world.getCamera(), frameBuffer, mx, my); // project the cursor coordinate to 3D
        int[] elementPair;
        RodObject rod;
        if ((elementPair = Interact2D.pickPolygon(world.getVisibilityList(), cursorLocation)) != null )  rod = (RodObject)world.getObject(Interact2D.getObjectID(elementPair));
        else                rod = null; // no object at cursor
        // Type-1 members can never be selected.
        if (rod != null && rod.link.type == 1) rod = null; // members of type 1 are not selectable
        // Adds each connected rod that is not selected yet, so no rod is in the list twice.
        if (event.isShiftDown()) { // extend selection to connected structure
            if (rod != null) {
                Iterator links = rod.link.subLinks.iterator();
                while (links.hasNext()) {
                    RodObject chain = ((Link) links.next()).element;
                    chain.applySelectionTexture();
                    if (!selection.contains(chain)) selection.add(chain);
                }
            }
        } else if (event.isControlDown()) {
            if (rod != null) {
                if (selection.contains(rod)) {              // remove selected rod
                    rod.restoreTexture(); selection.remove(rod);
                } else {                                    // add multi-selected rod
                    rod.applySelectionTexture();
                    selection.add(rod);
                }
            }
        } else {
            // A plain click restores all selected textures before replacing the selection.
            if (selection.size() > 0) { // unselect all
                Iterator rods = selection.iterator();
                while (rods.hasNext()) ((RodObject)rods.next()).restoreTexture();
                selection.clear();
            }
            if (rod!= null) { // select current rod
                rod.applySelectionTexture();
                selection.add(rod);
            }
        }
    }

    /**
     * Handle mouse press events on the panel, to prepare for navigation.
     * @param event the mouse event.
     */
    public final void mousePressed(MouseEvent event) {
        lastMouseX   = event.getX();
        lastMouseY   = event.getY();
        pressEvent     = event;
        event.consume();
    }

    /**
     * Handle mouse release events on the panel, to apply a continuous rotation
     * based on the pointer's speed and direction.
     * @param event the mouse event.
     */
    public final void mouseReleased(MouseEvent event) {
        // Spin is pixels moved per ms times 0.1: 100 px in 200 ms gives 0.05 rad per frame.
        // Releases after 500 ms, or with Shift held, leave no spin.
        long time  = event.getWhen()-pressEvent.getWhen();
        double scale = 0.1f;
        spinX = (pressEvent.getY()-event.getY())/(double)time*scale;
        spinY = (event.getX()-pressEvent.getX())/(double)time*scale;
        if (event.isShiftDown()) spinX = spinY = 0.0;
        else
            if (time > 500) spinX = spinY = 0.0;
        event.consume();
    }

    public final void mouseEntered(MouseEvent event) {}
    public final void mouseExited(MouseEvent event)  {}

    public final void mouseDragged(MouseEvent event) {
        int mouseX = event.getX(), mouseY = event.getY();

        if (lastMouseX == -1) {
            lastMouseX = mouseX; lastMouseY = mouseY;
            event.consume();
            return;
        } else if (model != null) {
            spinX = spinY = 0.0;                    // mouse drag cancels automatic spinning
            if (event.isShiftDown()) {               // camera navigation
                // 500 px of drag turns the camera by one radian.
                cameraYaw   += (mouseX-lastMouseX) / 500.0;
                cameraPitch += -(mouseY-lastMouseY) / 500.0;
                positionCamera(model.getTransformedCenter());
            } else { // structure rotation
                // Dragging across the panel's full width or height turns the model by pi.
                dragAngleX = (lastMouseY-mouseY) * (float) Math.PI / getSize().height;
                dragAngleY = (mouseX-lastMouseX) * (float) Math.PI / getSize().width;
                Camera camera   = world.getCamera();
                // Without Ctrl the model rotates about the camera's axes; with Ctrl it rotates
                // about its own axes.
                if (!event.isControlDown()) {
                    model.rotateAxis(camera.getSideVector(), dragAngleX);
                    model.rotateAxis(camera.getUpVector(),  -dragAngleY);
                } else {
                    model.rotateY(-dragAngleY);
                    model.rotateX(dragAngleX);
                }
            }
        }
        // Updated even when model is null, so the next drag measures from here.
        lastMouseX = mouseX;
        lastMouseY = mouseY;

        event.consume();
    }

    public final void mouseMoved(MouseEvent event) {}

    public final void componentResized(ComponentEvent event) {
        int width = getWidth(), height = getHeight(), samplingMode;
        try {
            // Keeps the current sampling mode and disposes the old buffer before making one at the
            // new size.
            samplingMode = frameBuffer.getSamplingMode();
            frameBuffer.dispose();
            frameBuffer = new FrameBuffer(width, height, samplingMode);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void componentHidden(ComponentEvent event) {}
    public final void componentMoved(ComponentEvent event) {}
    public final void componentShown(ComponentEvent event) {}

}
