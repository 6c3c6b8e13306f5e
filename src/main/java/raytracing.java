/*
 * Runs an applet that builds a maze of cube faces from a text map and steers a camera through it
 * by mouse position. init prepares an offscreen buffer and calls begin, which stores one TroisDee
 * per wall character in a Cam and centers the camera on the 'x' cell. A background thread repeats
 * loop, which turns and advances the camera, and repaint, whose paint clears the buffer, draws the
 * faces Cam.scan sorted and copies the result to the screen.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class raytracing extends Applet implements Runnable, MouseListener, MouseMotionListener {

    /**
     * ===================
     * General Stuff
     * ===================
     */

    int width, height;
    /**
     * Each frame is drawn into this offscreen image and then copied to the screen in one
     * drawImage.
     */
    Image imagebuffer; Graphics b;
    Thread t = null;

    public void init() {
        width = getSize().width; height = getSize().height;
        setBackground(Color.white);
        imagebuffer = createImage(width, height);
        b = imagebuffer.getGraphics();
        b.setColor(Color.white);

        addMouseListener(this); addMouseMotionListener(this);
        setFocusable(true); begin();
    }

    public void start() {
        if (t == null) {
            t = new Thread(this)  ;
            t.start() ;
        }
    }

    public void stop() {
        if (t != null) {
            t.interrupt();
            t = null;
        }
    }


    public void run() {
        try {
            while (true) {
                loop();
                repaint();
                // A 40 ms pause gives at most 25 frames a second; each frame applies the current
                // turn and move rates once.
                Thread.sleep(40);
            }
        } catch (InterruptedException e) { }
    }

    public void paint(Graphics g) {
        b.clearRect(0, 0, width, height);
        draw(b);
        g.drawImage(imagebuffer, 0, 0, this);
    }

    public void update(Graphics g) {paint(g);}

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) { }
    public void mouseClicked(MouseEvent e) { }
    public void mousePressed(MouseEvent e) {mouse_down();}
    public void mouseReleased(MouseEvent e) {mouse_up();}

    public void mouseMoved(MouseEvent e) { mouse(e.getX(), e.getY()); e.consume(); }
    public void mouseDragged(MouseEvent e) {}

    // different shapes

    // a simple pyramid
    String Pyramid = "0.5:0.5:0.5 0.0:0.0:0.0 -0.5:-0.5:-0.5 0.5:-0.5:-0.5 0.5:-0.5:0.5 -0.5:-0.5:0.5\n" +
            "0.5:0.5:0.5 0.0:0.0:-1.0 -0.5:-0.5:-0.5 0.5:-0.5:-0.5 0.0:0.5:0.0\n" +
            "0.5:0.5:0.5 1.0:0.0:0.0 0.5:-0.5:-0.5 0.5:-0.5:0.5 0.0:0.5:0.0\n" +
            "0.5:0.5:0.5 0.0:0.0:1.0 0.5:-0.5:0.5 -0.5:-0.5:0.5 0.0:0.5:0.0\n" +
            "0.5:0.5:0.5 -1.0:0.0:0.0 -0.5:-0.5:-0.5 -0.5:-0.5:0.5 0.0:0.5:0.0\n";

    /**
     * Each face string holds a gray color, an unused entry and the four corners of one side of a
     * unit cube around its center; front lies at z = -0.5.
     */
    String front = "0.5:0.5:0.5 0.0:0.0:0.0 -0.5:-0.5:-0.5 0.5:-0.5:-0.5 0.5:0.5:-0.5 -0.5:0.5:-0.5";
    String celling = "0.5:0.5:0.5 0.0:0.0:0.0 -0.5:-0.5:-0.5 0.5:-0.5:-0.5 0.5:-0.5:0.5 -0.5:-0.5:0.5";
    String left = "0.5:0.5:0.5 0.0:0.0:0.0 -0.5:-0.5:-0.5 -0.5:-0.5:0.5 -0.5:0.5:0.5 -0.5:0.5:-0.5";
    String back = "0.5:0.5:0.5 0.0:0.0:0.0 -0.5:-0.5:0.5 0.5:-0.5:0.5 0.5:0.5:0.5 -0.5:0.5:0.5";
    String floor = "0.5:0.5:0.5 0.0:0.0:0.0 -0.5:0.5:-0.5 0.5:0.5:-0.5 0.5:0.5:0.5 -0.5:0.5:0.5";
    String right = "0.5:0.5:0.5 0.0:0.0:0.0 0.5:0.5:-0.5 0.5:0.5:0.5 0.5:-0.5:0.5 0.5:-0.5:-0.5";

    String frontright =  front + "\n" + right;
    String frontleft = front + "\n" + left;
    String backright = back + "\n" + right;
    String backleft = back + "\n" + left;

    String cube = front + "\n" + left + "\n" + right + "\n" + back + "\n" + celling + "\n" + floor;

    /**
     * Character j of row i becomes an object centered at x = j, z = i; begin maps each character
     * to faces, and 'x' marks the start.
     */
    String map0 = " ____    __";
    String map1 = "i    !  i  !";
    String map2 = "i    b__d  !";
    String map3 = "i x        !";
    String map4 = "i    p--q  !";
    String map5 = "i    !  i  !";
    String map6 = " ----    --";
    String map = map0 + "\n" + map1 + "\n" + map2 + "\n" + map3 + "\n" + map4 + "\n" + map5 + "\n" + map6;
    char[] map2d;

    /**
     * =================
     *  Game Logic
     * =================
     */

    // camera
    Cam cam;

    // for cam movement
    double rx, ry;

    public void begin() {
        cam = new Cam(100, 1000, width, height); // all the objects will be saved in 'Cam'

        String[] map2d = map.split("\n");
        // Kept when the map has no 'x'; here the 'x' at column 2 of row 3 sets them to 2 and 3.
        int centerx = 1, centery = 1;

        for(int i=0; i<map2d.length; i++) {
            for(int j=0; j<map2d[i].length(); j++) {

                String shape = cube;
                char tmp = map2d[i].charAt(j);
                if(tmp == '-') shape = front;
                else if (tmp == '_') shape = back;
                else if (tmp == '!') shape = left;
                else if (tmp == 'i') shape = right;
                else if (tmp == 'p') shape = frontleft;
                else if (tmp == 'q') shape = frontright;
                else if (tmp == 'd') shape = backright;
                else if (tmp == 'b') shape = backleft;
                else if (tmp == 'x') { shape = null; centerx = j; centery = i; }
                else shape = null;

                if(shape!=null && cam.num3d < cam.list3d.length) {
                    TroisDee troisdee = new TroisDee(j, 0, i, 8, 6);
                    troisdee.construct(shape);
                    cam.list3d[cam.num3d] = troisdee; cam.num3d++;
                }
            }
        }

        // Shifting every object by minus the start cell puts that cell at the camera's origin.
        cam.move_ip(centerx, 0, centery);
    }

    public void loop() {
        cam.rotate_y(ry);
        // After the turn the view runs along camera z: rx = -0.01 moves the camera 0.01 along z,
        // bringing objects ahead closer.
        cam.move_ip(0, 0, -rx);
    }

    public void mouse(int x, int y) {
        // Both axes divide by half the width, so each rate is zero at width/2; with width 400, x =
        // 300 gives ry = (1.5 - 1) / 100 = 0.005 radians per frame.
        ry = (x/(double)(width/2)-1) / 100;
        rx = (y/(double)(width/2)-1) / 100;
    }

    public void mouse_down() {

    }

    public void mouse_up() {

    }

    /**
     * ==================
     *  Drawing
     * ==================
     */

    public void draw(Graphics g) {

        // show the world with sorting
        cam.scan();
        // zlist is farthest first, so nearer faces paint over farther ones; faces with a corner at
        // or behind the camera were left out.
        for(int i=0; i<cam.zpivot; i++) {
            g.setColor(cam.zlist[i].fill);
            g.fillPolygon(cam.zlist[i].x, cam.zlist[i].y, cam.zlist[i].num);

            // Outlines are drawn in black for every face.
            g.setColor(Color.black);
            g.drawPolygon(cam.zlist[i].x, cam.zlist[i].y, cam.zlist[i].num);
        }
    }
}
