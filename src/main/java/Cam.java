import java.awt.Color;

public class Cam {
    // position
    double x = 0, y = 0, z = 0;

    // forward vector
    double vx = 0, vy = 0, vz = 1;

    double arcx = Math.PI * 0.3, arcy = Math.PI * 0.3;

    // list of all the TroisDee object in this world
    TroisDee[] list3d; int num3d;

    // temporary list for depth order sorting
    Poly2d[] zlist; int zpivot;

    // camera's screen
    int width, height;

    public Cam(int num3d, int numz, int width, int height) {
        list3d = new TroisDee[num3d]; this.num3d = 0;
        zlist = new Poly2d[numz]; zpivot = 0;

        this.width = width; this.height = height;
    }

    // translate
    public synchronized void move_ip(double x, double y, double z) {
        this.x += x; this.y += y; this.z += z;
        for(int i=0; i<num3d; i++) {
            // The camera stays at the origin and every object shifts the opposite way.
            list3d[i].x -= x; list3d[i].y -= y; list3d[i].z -= z;
        }
    }

    // rotate about x axis
    public synchronized void rotate_x(double r) {
        for(int i=0; i<num3d; i++) {
            double y = list3d[i].y, z = list3d[i].z;
            double radian = Math.atan2(y, z);
            double radius = Math.sqrt(y*y + z*z);
            list3d[i].y = radius * Math.sin(radian - r);
            list3d[i].z = radius * Math.cos(radian - r);
            // The object's center orbits the camera by -r and its own points turn by the same -r,
            // so the shape turns rigidly with the world.
            list3d[i].rotate_x(-r);
        }
    }

    // rotate about y axis
    public synchronized void rotate_y(double r) {
        for(int i=0; i<num3d; i++) {
            double x = list3d[i].x, z = list3d[i].z;
            double radian = Math.atan2(x, z);
            double radius = Math.sqrt(x*x + z*z);
            list3d[i].x = radius * Math.sin(radian - r);
            list3d[i].z = radius * Math.cos(radian - r);
            list3d[i].rotate_y(-r);
        }
    }

    // rotate about z axis
    public synchronized void rotate_z(double r) {
        for(int i=0; i<num3d; i++) {
            double x = list3d[i].x, y = list3d[i].y;
            double radian = Math.atan2(x, y);
            double radius = Math.sqrt(x*x + y*y);
            list3d[i].x = radius * Math.sin(radian - r);
            list3d[i].y = radius * Math.cos(radian - r);
            list3d[i].rotate_z(-r);
        }
    }

    // 2dPoly class
    public class Poly2d {
        int[] x, y; int num;
        double z = 0;
        Color fill;
        Color border;
    }

    // transform 3d poly to 2d screen, null if a point is behind the camera
    public Poly2d poly3dto2d(TroisDee.Poly poly3d) {
        Poly2d poly2d = new Poly2d();
        poly2d.num = poly3d.pivot; poly2d.x = new int[poly3d.pivot]; poly2d.y = new int[poly3d.pivot];

        double tmpx = 0, tmpy = 0, tmpz = 0;
        for(int h=0; h<poly3d.pivot; h++) {
            // Any vertex at or behind the camera plane drops the whole polygon, which also keeps z
            // from being zero or negative in the divide.
            if(poly3d.liste[h].z <= 0) return null;
            // Perspective divide mapped to pixels, where x/z from -1 to 1 spans 0 to width. For
            // example, x=1, z=2 and width=400 give (0.5+1)*200 = 300.
            poly2d.x[h] = (int) ((poly3d.liste[h].x / poly3d.liste[h].z + 1) * (width / 2));
            poly2d.y[h] = (int) ((poly3d.liste[h].y / poly3d.liste[h].z + 1) * (width / 2));
            tmpx += poly3d.liste[h].x; tmpy += poly3d.liste[h].y; tmpz += poly3d.liste[h].z;
        }
        tmpx /= poly3d.pivot; tmpy /= poly3d.pivot; tmpz /= poly3d.pivot;
        // Squared distance from the camera to the vertex average. It is only a sort key, so no
        // square root is needed.
        poly2d.z = tmpx*tmpx + tmpy*tmpy + tmpz*tmpz;
        poly2d.fill = new Color(poly3d.r, poly3d.g, poly3d.b);
        poly2d.border = new Color(poly3d.dr, poly3d.dg, poly3d.db);
        return poly2d;
    }

    // compare the squared distance of the object's center with the one
    // of the mass center of the Poly; false if the Poly is not farther
    public boolean backface_culling(TroisDee.Poly poly3d, TroisDee obj3d) {
        double tmpx = 0, tmpy = 0, tmpz = 0;
        for(int i=0; i<poly3d.pivot; i++) {
            tmpx += poly3d.liste[i].x;
            tmpy += poly3d.liste[i].y;
            tmpz += poly3d.liste[i].z;
        }
        tmpx /= poly3d.pivot; tmpy /= poly3d.pivot; tmpz /= poly3d.pivot;
        // Returns true only when the polygon's center is strictly farther than the object's
        // center. A tie counts as not farther.
        if(obj3d.x*obj3d.x + obj3d.y*obj3d.y + obj3d.z*obj3d.z >= tmpx*tmpx + tmpy*tmpy + tmpz*tmpz)
            return false;
        return true;
    }

    // scan function
    // sort the poly by the poly2d squared length of vector.
    public synchronized void scan() {
        zpivot = 0;
        // Points are stored relative to their object's center. Each object is shifted into camera
        // space only for projection and shifted back afterwards, so getReal and getUnreal must
        // stay paired, with no move or turn between them: those methods share this lock.
        for(int j=0; j<num3d; j++) {
            // transform Point from deformation to real location
            list3d[j].getReal();
            // for each 3d shape
            for(int i=0; i<list3d[j].polypivot; i++) {
                TroisDee.Poly poly3d = list3d[j].polys[i];
                // generation of poly2d
                Poly2d poly2d = poly3dto2d(poly3d);
                // Polygons beyond the zlist capacity are dropped without notice.
                if (poly2d != null && zpivot < zlist.length) {
                    zlist[zpivot] = poly2d; zpivot++;
                }
            }
            // transform from real to deformation
            list3d[j].getUnreal();
        }

        // sort the zlist by the length of vector, farthest first
        int pivot = 0;
        // Gnome sort into descending z, so drawing in list order goes back to front and nearer
        // polygons cover farther ones. Equal keys are never swapped.
        while(pivot < zpivot) {
            if(pivot!=0 && !(zlist[pivot-1].z >= zlist[pivot].z)) {
                Poly2d tmp = zlist[pivot];
                zlist[pivot] = zlist[pivot-1]; zlist[pivot-1] = tmp;
                pivot--;
            } else pivot++;
        }
    }
}
