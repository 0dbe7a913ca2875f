// Stand-in for the shrunk androidx.navigation.NavGraph as its node iterator (p0.z_2) reads it: o is
// the graph's nodes by id.
package p0;

public class A_2 extends y_2 {
    public final q.l_2 o = new q.l_2();
}
