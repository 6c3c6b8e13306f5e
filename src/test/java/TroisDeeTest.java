/*
 * Tests TroisDee on its own: building the cube from its point list, the fixed room for points and
 * polygons, and moving and turning about the object's own centre with Save and Undo.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TroisDeeTest {

    @Test
    public void constructSharesEqualPointsOfTheCube() {
        TroisDee cube = new TroisDee(0, 0, 0, 8, 6);
        cube.construct(new raytracing().cube);
        // Corners shared between faces are stored once, so six faces of four corners need only
        // eight points.
        assertEquals(8, cube.pointpivot);
        assertEquals(6, cube.polypivot);
        for (int i = 0; i < cube.polypivot; i++) assertEquals(4, cube.polys[i].pivot);
        // colour 0.5 scales to 127
        assertEquals(127, cube.polys[0].r);
        assertEquals(127, cube.polys[0].b);
    }

    @Test
    public void fullListsHandBackTheLastOne() {
        TroisDee obj = new TroisDee(0, 0, 0, 1, 1);
        TroisDee.Point point = obj.addPoint(1, 2, 3);
        // With room for one point, the second add hands back the first point and the count stays
        // at 1.
        assertSame(point, obj.addPoint(4, 5, 6));
        assertEquals(1, obj.pointpivot);
        TroisDee.Poly poly = obj.addPoly(4);
        assertSame(poly, obj.addPoly(4));
        assertEquals(1, obj.polypivot);
    }

    @Test
    public void movesAndTurnsAboutItsCentreThenUndoes() {
        TroisDee obj = new TroisDee(5, 0, 0, 1, 1);
        TroisDee.Point p = obj.addPoint(0, 0, 1);
        obj.Save();

        obj.move_ip(1, 2, 3);
        assertPoint(6, 2, 3, obj.x, obj.y, obj.z);
        obj.move(-1, -2, -3);
        assertPoint(-1, -2, -3, obj.x, obj.y, obj.z);

        obj.rotate_y(Math.PI / 2);
        // A quarter turn about y takes (0, 0, 1) to (1, 0, 0), the opposite way to the camera's
        // turn in CamTest, while the centre stays put.
        assertPoint(1, 0, 0, p.x, p.y, p.z);
        obj.rotate_z(Math.PI / 2);
        assertPoint(0, -1, 0, p.x, p.y, p.z);
        obj.rotate_x(Math.PI / 2);
        assertPoint(0, 0, 1, p.x, p.y, p.z);
        assertPoint(-1, -2, -3, obj.x, obj.y, obj.z);

        obj.Undo();
        assertPoint(5, 0, 0, obj.x, obj.y, obj.z);
        assertPoint(0, 0, 1, p.x, p.y, p.z);
    }

    static void assertPoint(double x, double y, double z, double ax, double ay, double az) {
        assertEquals(x, ax, 1e-9); assertEquals(y, ay, 1e-9); assertEquals(z, az, 1e-9);
    }
}
