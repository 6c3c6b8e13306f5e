import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Stands in for the applet host, which current JDKs no longer have: it creates the applet, gives
 * it a 400x400 window and calls init and then start, as a browser or applet viewer would.
 */
public class viewer {

    public static void main(String[] args) {
        Frame frame = new Frame("raytracing");
        raytracing applet = new raytracing();
        applet.setPreferredSize(new Dimension(400, 400));
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });

        // pack makes the window displayable and sizes the applet, which init needs for getSize
        // and createImage. The applet stays hidden while init runs, as under an applet host:
        // setBackground would otherwise paint before init has made the buffer that paint uses.
        frame.pack();
        applet.setVisible(false);
        applet.init();
        applet.setVisible(true);
        frame.setVisible(true);
        applet.start();
    }
}
