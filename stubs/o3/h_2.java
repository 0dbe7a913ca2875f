// Stands in for the shrunk build's name of Firebase Firestore's EventListener (o3.h_2): a(value,
// error) is onEvent(value, error), with the value wrapped as o3.g or o3.u_2.
package o3;

public interface h_2<T> {
    void a(T value, n error);
}
