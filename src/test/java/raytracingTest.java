/*
 * Tests the applet twice. The first run goes under viewer's window host and checks the map, the
 * camera's start and a painted frame. The second runs with no window and drives mouse and loop by
 * hand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class raytracingTest {

    @Test
    public void startBuildsTheMapAndPaintsTheWalls() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors thrown on the worker or window threads would not fail the test by themselves, so
        // they are gathered and checked at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> errors.add(e));
        viewer.main(new String[0]);
        Frame frame = Frame.getFrames()[0];
        raytracing applet = (raytracing) frame.getComponent(0);

        assertEquals(34, applet.cam.num3d);
        assertEquals(2, applet.cam.x, 0);
        assertEquals(3, applet.cam.z, 0);

        // the walls' fill, 127 grey, shows in the buffer once it is painted
        BufferedImage buffer = (BufferedImage) applet.imagebuffer;
        boolean grey = false;
        // Polls up to 50 times, 100 ms apart, for opaque grey at the middle of the 400x400 buffer.
        for (int tries = 0; tries < 50 && !grey; tries++) {
            Thread.sleep(100);
            grey = buffer.getRGB(200, 200) == 0xff7f7f7f;
        }
        applet.stop();
        frame.dispose();
        assertTrue(grey);
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void pointerRightOfAndAboveTheCentreTurnsAndWalks() {
        raytracing applet = new raytracing();
        applet.width = 400; applet.height = 400;
        applet.begin();
        TroisDee wall = applet.cam.list3d[0];
        double x = wall.x, z = wall.z;

        // The pointer 100 pixels right of the 200 centre gives a turn of 0.005, and loop swings
        // the wall about the camera by that angle.
        applet.mouse(300, 200);
        assertEquals(0.005, applet.ry, 1e-12);
        applet.loop();
        double radius = Math.sqrt(x * x + z * z), radian = Math.atan2(x, z) - 0.005;
        assertEquals(radius * Math.sin(radian), wall.x, 1e-9);
        assertEquals(radius * Math.cos(radian), wall.z, 1e-9);

        // Back on the centre column but 100 pixels up, the pointer walks forward 0.005 with no
        // turn, so each z drops by exactly that.
        applet.mouse(200, 100);
        double[] before = new double[applet.cam.num3d];
        for (int i = 0; i < before.length; i++) before[i] = applet.cam.list3d[i].z;
        applet.loop();
        for (int i = 0; i < before.length; i++)
            assertEquals(before[i] - 0.005, applet.cam.list3d[i].z, 1e-12);
    }
}
