/*
 * Makes every get() return one object from a javax.inject Provider. The provider field must be set
 * before the first call. After caching, provider is set to null and later calls read the volatile
 * instance without locking.
 */
package app.di;

import javax.inject.Provider;
// Caches the value of the wrapped provider; the first call creates it under a lock.
public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider provider;

  public volatile Object instance = UNINITIALIZED;

  @Override
  public final Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          Object currentInstance = instance;
          // A recursive get() from inside provider.get() may cache a value first. The outer call
          // keeps it only if it is that same object, and otherwise throws.
          if (currentInstance == UNINITIALIZED || currentInstance == result) {
            instance = result;
            provider = null;
          } else {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + currentInstance + " & " + result
                    + ". This is likely due to a circular dependency.");
          }
        }
      }
    }

    return result;
  }
}
