/**
 * Holds one solid as shared corner points plus polygons that reference them, with points stored
 * relative to a center (x, y, z) that move and move_ip shift on its own. construct builds the
 * points and polys from text through addPoly, addPoint and plugPoint, and the rotate methods turn
 * points about that center. getReal adds the center into every point and getUnreal removes it,
 * while Save and Undo snapshot and restore center and points together.
 */
public class TroisDee {
    // real three dimentional location
    double x, y, z;

    // for save (undo) real three dimentional location
    double xx, yy, zz;

    // constist of Points
    Point[] points; Poly[] polys; int pointpivot, polypivot;

    public TroisDee(double x, double y, double z, int numpoint, int numpoly) {
        this.x = x; this.y = y; this.z = z;
        this.xx = x; this.yy = y; this.zz = z;
        this.polys = new Poly[numpoly]; this.points = new Point[numpoint];
        this.polypivot = 0; this.pointpivot = 0;
    }

    // poly's construction
    // one poly per line: color, an unused entry, then the points, all as x:y:z
    public void construct(String str) {
        // split drops trailing empty strings, so a final newline adds no poly, but an empty line
        // elsewhere makes Double.parseDouble throw NumberFormatException.
        String[] lines = str.split("\n");
        for (String line : lines) {
            String[] points = line.split(" ");
            // Sized to every entry on the line, color and unused entry included, so the corners
            // always fit; pivot counts only the corners plugged in.
            Poly poly = addPoly(points.length);
            for (int j = 0; j < points.length; j++) {
                String[] comps = points[j].split(":");
                double x = Double.parseDouble(comps[0]);
                double y = Double.parseDouble(comps[1]);
                double z = Double.parseDouble(comps[2]);
                if (j == 0) {
                    // Each fraction is scaled by 255 and truncated: 0.5 gives (int) 127.5 = 127.
                    poly.r = (int) (x * 255);
                    poly.g = (int) (y * 255);
                    poly.b = (int) (z * 255);
                } else if (j != 1) {
                    Point point = null;
                    for (int h = 0; h < pointpivot; h++) {
                        // Exact double equality lets faces share corners: the cube string's six
                        // faces name eight distinct points, matching the applet's capacity of
                        // eight.
                        if (this.points[h].x == x && this.points[h].y == y && this.points[h].z == z) {
                            point = this.points[h];
                        }
                    }
                    if (point == null) point = addPoint(x, y, z);
                    plugPoint(poly, point);
                }
            }
        }
    }

    // move on real 3d
    public void move_ip(double x, double y, double z) {
        this.x += x; this.y += y; this.z += z;
    }

    // move on real 3d
    public void move(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
    }

    /**
     * Adds radianX to each point's angle from atan2(y, z) about the center: y = 0, z = 1 turned by
     * PI/2 ends at y = 1, z near 0.
     */
    public void rotate_x(double radianX) {
        double radian, radius;
        for (int i = 0; i < pointpivot; i++) {
            radian = Math.atan2(points[i].y, points[i].z);
            radius = Math.sqrt(points[i].y * points[i].y + points[i].z * points[i].z);
            points[i].y = radius * Math.sin(radian + radianX);
            points[i].z = radius * Math.cos(radian + radianX);
        }
    }

    public void rotate_y(double radianY) {
        double radian, radius;
        for (int i = 0; i < pointpivot; i++) {
            radian = Math.atan2(points[i].x, points[i].z);
            radius = Math.sqrt(points[i].x * points[i].x + points[i].z * points[i].z);
            points[i].x = radius * Math.sin(radian + radianY);
            points[i].z = radius * Math.cos(radian + radianY);
        }
    }

    public void rotate_z(double radianZ) {
        double radian, radius;
        for (int i = 0; i < pointpivot; i++) {
            radian = Math.atan2(points[i].x, points[i].y);
            radius = Math.sqrt(points[i].x * points[i].x + points[i].y * points[i].y);
            points[i].x = radius * Math.sin(radian + radianZ);
            points[i].y = radius * Math.cos(radian + radianZ);
        }
    }


    // Point
    // part of TroisDee.
    public class Point {
        double x, y, z;
        double xx, yy, zz;

        public Point(double x, double y, double z) {
            this.x = x; this.y = y; this.z = z;
            this.xx = x; this.yy = y; this.zz = z;
        }
    }

    // should be coplanar
    public class Poly {
        Point[] liste; int pivot; // use points list
        int r, g, b; // colors
        int dr, dg, db; // border colors

        public Poly(int size) {
            liste = new Point[size]; pivot = 0;
            // Fill starts white and border black; construct overwrites only the fill.
            r = 255; g = 255; b = 255;
            dr = 0; dg = 0; db = 0;
        }
    }
    // push new point to TroisDee
    public Point addPoint(double x, double y, double z) {
        // When full, nothing is added and the last stored point is returned, so construct plugs
        // that point in for the new corner.
        if(pointpivot < points.length) {
            points[pointpivot] = new Point(x, y, z);
            pointpivot++;
        }
        return points[pointpivot-1];
    }
    // push new Poly to TroisDee
    public Poly addPoly(int size) {
        if(polypivot < polys.length) {
            polys[polypivot] = new Poly(size);
            polypivot++;
        }
        return polys[polypivot-1];
    }
    // push a point to Poly
    public void plugPoint(Poly poly, Point point) {
        if (poly.pivot < poly.liste.length) {
            poly.liste[poly.pivot] = point;
            poly.pivot++;
        }
    }

    // get real location from deformation
    public void getReal() {
        for(int i=0; i<pointpivot; i++) {
            points[i].x += x; points[i].y += y; points[i].z += z;
        }
    }

    // deformation from real location
    public void getUnreal() {
        for(int i=0; i<pointpivot; i++) {
            points[i].x -= x; points[i].y -= y; points[i].z -= z;
        }
    }

    // save deformation and location
    public void Save() {
        // The constructors fill the same snapshot, so Undo before any Save restores the center and
        // points as they were built.
        xx = x; yy = y; zz = z;
        for(int i=0; i<pointpivot; i++) {
            points[i].xx = points[i].x; points[i].yy = points[i].y; points[i].zz = points[i].z;
        }
    }

    // undo, for last deformation and rotation
    public void Undo() {
        x = xx; y = yy; z = zz;
        for(int i=0; i<pointpivot; i++) {
            points[i].x = points[i].xx; points[i].y = points[i].yy; points[i].z = points[i].zz;
        }
    }
}
