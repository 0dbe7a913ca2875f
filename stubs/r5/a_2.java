// Shrunk name of kotlin.jvm.internal.markers.KMappedMarker (Kotlin stdlib): marks a Java class that
// Kotlin sees as one of its own collection types.
package r5;

public interface a_2 extends kotlin.jvm.internal.markers.KMappedMarker {
}
