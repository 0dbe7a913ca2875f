// Stand-in for the shrunk androidx.navigation.NavDestination as the graph's node iterator (p0.z_2)
// reads it: b is the parent graph, cleared when the node is removed.
package p0;

public class y_2 {
    public A_2 b;
}
