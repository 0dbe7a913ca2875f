/*
 * A deferred factory whose kind selects the value it builds from the context. Kind 0 gives a
 * Volley request queue over a HurlStack that rewrites URLs through ApiHosts. Any other kind gives
 * the preferences file named after the package. Each invoke builds a new value, so callers wrap it
 * in a lazy value to keep one.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyContextValue extends Lambda implements Function0 {
   public final int kind;

   public final Context context;

   public LazyContextValue(int kind, Context context) {
      super(0);
      this.kind = kind;
      this.context = context;
   }

   // The kind selects which context-bound value is produced.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return com.android.volley.toolbox.Volley.newRequestQueue(this.context, new com.android.volley.toolbox.HurlStack(app.network.ApiHosts::rewrite));
         default:
            {
               Context context = this.context;
               // For package "a.b", the file is "a.b.data.xml". Mode 0 is Context.MODE_PRIVATE.
               return context.getSharedPreferences(context.getPackageName() + ".data.xml", 0);
            }
      }
   }
}
