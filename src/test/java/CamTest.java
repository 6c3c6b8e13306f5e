/*
 * Tests Cam with objects registered straight into its list. Moving or turning the camera must move
 * or turn every object the opposite way, and scan must project, drop, depth-sort and restore
 * polygons. One test runs scan while a worker keeps turning and moving the world, as the applet's
 * threads do.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CamTest {

    // an object at (x, y, z) holding one polygon of the given points, relative to its centre
    static TroisDee object(Cam cam, double x, double y, double z, String points) {
        // The last two arguments are the room for points and polygons, as the full-list test in
        // TroisDeeTest shows with 1 and 1.
        TroisDee obj = new TroisDee(x, y, z, 8, 6);
        obj.construct("0.5:0.5:0.5 0.0:0.0:0.0 " + points);
        // The object goes into the camera's list and count directly, which is all these tests need
        // for the camera to act on it.
        cam.list3d[cam.num3d++] = obj;
        return obj;
    }

    @Test
    public void movingTheCameraMovesTheWorldTheOppositeWay() {
        Cam cam = new Cam(1, 10, 400, 400);
        TroisDee obj = object(cam, 0, 0, 0, "0.0:0.0:1.0");
        cam.move_ip(1, 2, 3);
        TroisDeeTest.assertPoint(1, 2, 3, cam.x, cam.y, cam.z);
        TroisDeeTest.assertPoint(-1, -2, -3, obj.x, obj.y, obj.z);
    }

    @Test
    public void turningTheCameraTurnsEachObjectRigidlyTheOppositeWay() {
        Cam cam = new Cam(1, 10, 400, 400);
        TroisDee obj = object(cam, 0, 0, 2, "0.0:0.0:1.0");
        TroisDee.Point p = obj.points[0];

        // A quarter turn carries the object at z 2 to x -2, and its point one unit out along z to
        // one unit along -x, so the shape keeps its size.
        cam.rotate_y(Math.PI / 2);
        TroisDeeTest.assertPoint(-2, 0, 0, obj.x, obj.y, obj.z);
        TroisDeeTest.assertPoint(-1, 0, 0, p.x, p.y, p.z);
        cam.rotate_z(Math.PI / 2);
        TroisDeeTest.assertPoint(0, -2, 0, obj.x, obj.y, obj.z);
        TroisDeeTest.assertPoint(0, -1, 0, p.x, p.y, p.z);
        cam.rotate_x(Math.PI / 2);
        TroisDeeTest.assertPoint(0, 0, -2, obj.x, obj.y, obj.z);
        TroisDeeTest.assertPoint(0, 0, -1, p.x, p.y, p.z);
    }

    @Test
    public void scanProjectsAndSortsFarthestFirst() {
        Cam cam = new Cam(3, 10, 400, 400);
        object(cam, 0, 0, 2, "1.0:0.0:0.0 1.0:1.0:0.0 0.0:1.0:0.0");
        TroisDee far = object(cam, 0, 0, 8, "0.0:0.0:0.0 1.0:0.0:0.0 1.0:1.0:0.0");
        object(cam, 0, 0, 0, "0.0:0.0:1.0 1.0:0.0:0.0 1.0:1.0:0.0");
        cam.scan();

        // the polygon with a point at the camera's plane is dropped
        assertEquals(2, cam.zpivot);
        // The near point (1, 0, 2) lands 100 pixels right of the 200 centre and the far one (1, 0,
        // 8) only 25, so the offset falls as 1/z.
        assertEquals(300, cam.zlist[1].x[0]);
        assertEquals(200, cam.zlist[1].y[0]);
        assertEquals(225, cam.zlist[0].x[1]);
        assertTrue(cam.zlist[0].z > cam.zlist[1].z);
        assertEquals(127, cam.zlist[0].fill.getRed());
        // points go back to being relative to their object's centre
        TroisDeeTest.assertPoint(1, 0, 0, far.points[1].x, far.points[1].y, far.points[1].z);
    }

    @Test
    public void scanDropsPolygonsPastTheRoomOfTheZlist() {
        // With a zlist of room 1, only the near polygon at z 2 is kept.
        Cam cam = new Cam(2, 1, 400, 400);
        object(cam, 0, 0, 2, "1.0:0.0:0.0 1.0:1.0:0.0 0.0:1.0:0.0");
        object(cam, 0, 0, 8, "0.0:0.0:0.0 1.0:0.0:0.0 1.0:1.0:0.0");
        cam.scan();
        assertEquals(1, cam.zpivot);
        assertEquals(300, cam.zlist[0].x[0]);
    }

    @Test
    public void scanWhileTheWorldTurnsAndMovesKeepsEveryShape() throws Exception {
        Cam cam = new Cam(100, 10, 400, 400);
        for (int i = 0; i < 100; i++) object(cam, i, 0, 2, "0.0:0.0:1.0 1.0:0.0:0.0 1.0:1.0:0.0");
        // the applet's worker runs loop while the window's thread paints through scan
        Thread worker = new Thread(() -> {
            for (int i = 0; i < 20000; i++) { cam.rotate_y(0.01); cam.move_ip(0, 0, 0.01); }
        });
        worker.start();
        while (worker.isAlive()) cam.scan();
        for (int i = 0; i < 100; i++) {
            TroisDee.Point p = cam.list3d[i].points[0];
            // Each first point sits at (0, 0, 1) from its centre, so its length stays 1 only if
            // the interleaved turns, moves and scans leave every shape unchanged.
            assertEquals(1, Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z), 1e-6);
        }
    }

    @Test
    public void backfaceCullingIsTrueOnlyBeyondTheCentre() {
        Cam cam = new Cam(1, 10, 400, 400);
        TroisDee obj = new TroisDee(0, 0, 2, 8, 6);
        // Each line is a separate polygon with its own colour header.
        obj.construct("0.5:0.5:0.5 0.0:0.0:0.0 0.0:0.0:1.0 1.0:0.0:1.0 1.0:1.0:1.0\n"
                + "0.5:0.5:0.5 0.0:0.0:0.0 -1.0:0.0:0.0 1.0:0.0:0.0");
        // as in scan, the points are taken where they really are
        obj.getReal();
        // The face at z 3 lies beyond the centre at z 2 as seen from the camera and gives true,
        // while the two-point one at the centre's depth gives false.
        assertTrue(cam.backface_culling(obj.polys[0], obj));
        assertFalse(cam.backface_culling(obj.polys[1], obj));
    }
}
