// Shrunk name of javax.inject.Provider (the provider type Dagger's scoped provider wraps).
package c5;

public interface a_2 extends javax.inject.Provider<Object> {
}
