package app.auth;

import android.content.Context;

import functions.Action;
import runtime.ResultHolder;

/**
 * Deferred value bound to a context. Kind 0 delegates; any other kind opens the private
 * preferences file.
 */
public final class LazyContextValue extends ResultHolder implements Action {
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
            return com.bumptech.glide.d_2.r(this.context);
         default:
            {
               Context context = this.context;
               // Mode 0 is private, and package "a.b" gives the file "a.b.data.xml".
               return context.getSharedPreferences(context.getPackageName() + ".data.xml", 0);
            }
      }
   }
}
