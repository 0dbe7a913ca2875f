/*
 * Keeps the app's user settings in a SharedPreferences store that is opened lazily through
 * lazyPrefs, and asks Google Play whether an update is available. The constructor builds one key
 * per setting by adding a fixed suffix to the package name. Every getter and setter then reads or
 * writes the same store under those keys. Each getter returns a built-in default when its key is
 * absent, and each setter stages one value on an editor and hands it to apply. Chat temperature is
 * kept as decimal text and parsed back, while the other numbers and flags use the store's own
 * typed getters and putters.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

/**
 * Holds only the key strings and the lazy store handle, never the setting values themselves. Each
 * accessor therefore goes back to the store on every call, and a value written by a setter is what
 * the matching getter returns next.
 */
public final class AppPreferences {
   /**
    * The key strings are fixed at construction. Changing a suffix leaves values saved under the
    * old key unreachable, so the getters fall back to their defaults.
    */
   public final String rateAppCounterKey;
   public final String welcomeKey;
   public final String hasTokenKey;
   public final String enableBiometricsKey;
   public final String nightModeKey;
   public final String modelKey;
   public final String chatTempKey;
   public final String chatLengthKey;
   public final String ttsVoiceKey;
   public final String ttsSpeedKey;
   /**
    * Produces the store on its first getValue call and returns that same object afterwards. Every
    * accessor casts the result to SharedPreferences, so the lazy value must be that type.
    */
   public final Lazy lazyPrefs;

   public AppPreferences(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Only the Lazy wrapper is built here, so constructing this object does not open the store;
      // that happens on the first getter or setter call.
      this.lazyPrefs = LazyKt.lazy(new LazyContextValue(1, context));
      // For example, with package name p this key is p.rateAppCounter. All ten keys follow the
      // same prefix-plus-suffix pattern, so a new setting needs a suffix that is distinct from
      // these.
      this.rateAppCounterKey = context.getPackageName() + ".rateAppCounter";
      this.welcomeKey = context.getPackageName() + ".welcome";
      this.hasTokenKey = context.getPackageName() + ".hasToken";
      this.enableBiometricsKey = context.getPackageName() + ".enable.biometrics";
      this.nightModeKey = context.getPackageName() + ".selected.nightmode";
      this.modelKey = context.getPackageName() + ".selected.model";
      this.chatTempKey = context.getPackageName() + ".selected.chat.temp";
      this.chatLengthKey = context.getPackageName() + ".selected.chat.length";
      this.ttsVoiceKey = context.getPackageName() + ".selected.tts.voice";
      this.ttsSpeedKey = context.getPackageName() + ".selected.tts.speed";
   }

   /**
    * True until the welcome dialog has been dismissed once; the dismissal writes false under
    * welcomeKey through lazyPrefs.
    */
   public final boolean isWelcomeDialogNeeded() {
      // A missing key yields getBoolean's default of true, which is why a fresh store reports that
      // the dialog is needed.
      return ((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.welcomeKey, true);
   }

   /**
    * Asks Google Play whether a newer version is available. When one is and an immediate update
    * is allowed, Play's update confirmation is started over the given activity; onChecked runs
    * once the check has answered.
    */
   public final void checkForAppUpdatesAndGetLink(Context context, Function0<Unit> onChecked) {
      // A new manager is made on each call. The info request is asynchronous, so this method
      // returns before any update decision and the listener runs later.
      AppUpdateManager updateManager = AppUpdateManagerFactory.create(context);
      // Only the success case is handled. If the info task fails, onChecked is not invoked, so a
      // caller waiting on the callback gets no signal in that case.
      updateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo -> {
         // IMMEDIATE requests Play's blocking, full-screen update flow rather than a flexible
         // background download.
         AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE);
         // All three conditions must hold: an update exists, Play permits the immediate type for
         // it, and the context can host the flow, since startUpdateFlow takes an Activity. With an
         // application or service context the flow is skipped without error.
         if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
               && updateInfo.isUpdateTypeAllowed(options) && context instanceof Activity) {
            updateManager.startUpdateFlow(updateInfo, (Activity)context, options);
         }
         // Runs both when a flow was started and when none was, so the callback itself cannot tell
         // whether an update screen is showing.
         onChecked.invoke();
      });
   }

   /**
    * Returns false when the flag was never written. Otherwise the chain compares the Kotlin class
    * of Boolean against each stored type it handles and reads through the matching getter.
    */
   public final boolean isBiometricsEnabled() {
      Boolean defaultValue = false;
      Boolean result;
      // The contains check lets an absent key take the default without entering the type chain.
      // The getter defaults inside the chain only matter if the key vanishes between the two
      // reads.
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.enableBiometricsKey)) {
         KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            result = (Boolean)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getString(this.enableBiometricsKey, (String)(Object)defaultValue);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            double parsed = 0.0D;

            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.enableBiometricsKey, String.valueOf(defaultValue));
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = (Boolean)(Object)parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            // This is the branch that handles this flag, because Kotlin gives boxed Boolean and
            // primitive boolean the same class. setBiometricsEnabled writes through the matching
            // putBoolean branch, so reads and writes agree on the stored type.
            result = ((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.enableBiometricsKey, false);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            result = (Boolean)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.enableBiometricsKey, ((Float)(Object)defaultValue).floatValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            result = (Boolean)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.enableBiometricsKey, ((Integer)(Object)defaultValue).intValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (Boolean)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.enableBiometricsKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = defaultValue;
      }

      // A null from the final else branch becomes false, so the method always returns a primitive
      // value.
      return result != null ? result : false;
   }

   /**
    * Returns the stored night-mode int, or 0 when absent. This class attaches no meaning to the
    * number, so callers of setNightMode and of this getter must agree on what each value stands
    * for.
    */
   public final int getNightMode() {
      Integer defaultValue = 0;
      Integer result;
      // Absent key: the chain is skipped and 0 is returned through the defaultValue path.
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.nightModeKey)) {
         KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getString(this.nightModeKey, (String)(Object)defaultValue);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            double parsed = 0.0D;

            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.nightModeKey, String.valueOf(defaultValue));
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = (Integer)(Object)parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.nightModeKey, ((Boolean)(Object)defaultValue).booleanValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.nightModeKey, ((Float)(Object)defaultValue).floatValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            // Integer and int share a Kotlin class, so this getInt read handles the setting. Its 0
            // default matches the absent-key default.
            result = ((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.nightModeKey, 0);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.nightModeKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = defaultValue;
      }

      // A null result also maps to 0, so every fallback path of this getter gives the same value.
      return result != null ? result : 0;
   }

   /**
    * Returns the stored counter, or 5 when the key is absent. Example: a fresh store gives 5, and
    * after setRateAppCounter(2) it gives 2.
    */
   public final int getRateAppCounter() {
      Integer defaultValue = 5;
      Integer result;
      // Only a present key enters the chain; otherwise defaultValue, which is 5, is returned as
      // is.
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.rateAppCounterKey)) {
         KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getString(this.rateAppCounterKey, (String)(Object)defaultValue);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            double parsed = 0.0D;

            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.rateAppCounterKey, String.valueOf(defaultValue));
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = (Integer)(Object)parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.rateAppCounterKey, ((Boolean)(Object)defaultValue).booleanValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.rateAppCounterKey, ((Float)(Object)defaultValue).floatValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            // getInt reads the counter here. Its default of 5 mirrors the absent-key value.
            result = ((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.rateAppCounterKey, 5);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (Integer)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.rateAppCounterKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = defaultValue;
      }

      // A null result gives 0, not 5, so the null fallback differs from the absent-key default.
      return result != null ? result : 0;
   }

   /**
    * Returns the stored length text, or "normal" when none is saved. The value is passed back as
    * written by setChatLength, with no check against a set of allowed lengths.
    */
   public final String getChatLength() {
      String defaultValue = "normal";
      String result;
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.chatLengthKey)) {
         // Because the compared class is String, the first comparison matches and the getString
         // branch handles this key.
         KClass type = Reflection.getOrCreateKotlinClass(String.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            // If this yields null, the return statement below substitutes "normal".
            result = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.chatLengthKey, "normal");
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            double parsed = 0.0D;

            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.chatLengthKey, "normal");
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = (String)(Object)parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.chatLengthKey, ((Boolean)(Object)defaultValue).booleanValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.chatLengthKey, ((Float)(Object)defaultValue).floatValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.chatLengthKey, ((Integer)(Object)defaultValue).intValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.chatLengthKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = "normal";
      }

      // This final fallback means the method never returns null.
      return result != null ? result : defaultValue;
   }

   /**
    * Returns the saved model name, or "gpt-3.5-turbo" when none is saved. The string is returned
    * verbatim, so whatever setModel stored comes back unchanged.
    */
   public final String getModel() {
      String defaultValue = "gpt-3.5-turbo";
      String result;
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.modelKey)) {
         KClass type = Reflection.getOrCreateKotlinClass(String.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            // The String branch reads the name. A null result is replaced by the default on the
            // return line.
            result = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.modelKey, "gpt-3.5-turbo");
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            double parsed = 0.0D;

            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.modelKey, "gpt-3.5-turbo");
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = (String)(Object)parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.modelKey, ((Boolean)(Object)defaultValue).booleanValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.modelKey, ((Float)(Object)defaultValue).floatValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.modelKey, ((Integer)(Object)defaultValue).intValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.modelKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = "gpt-3.5-turbo";
      }

      return result != null ? result : defaultValue;
   }

   /**
    * Returns the stored speed, or 1.0 when absent. The read goes through getFloat, matching how
    * setTtsSpeed stores it.
    */
   public final float getTtsSpeed() {
      Float defaultValue = 1.0F;
      Float result;
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.ttsSpeedKey)) {
         KClass type = Reflection.getOrCreateKotlinClass(Float.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            result = (Float)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getString(this.ttsSpeedKey, (String)(Object)defaultValue);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            double parsed = 0.0D;

            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.ttsSpeedKey, String.valueOf(defaultValue));
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = (Float)(Object)parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result = (Float)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.ttsSpeedKey, ((Boolean)(Object)defaultValue).booleanValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            // Float and float share a Kotlin class, so this branch reads the value, with 1.0 as
            // the getter default.
            result = ((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.ttsSpeedKey, 1.0F);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            result = (Float)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.ttsSpeedKey, ((Integer)(Object)defaultValue).intValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (Float)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.ttsSpeedKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = defaultValue;
      }

      // A null result also becomes 1.0, so every fallback path agrees on the same default.
      return result != null ? result : 1.0F;
   }

   /**
    * Returns the saved voice name, or "nova" when none is saved. Like the other text settings, it
    * is read through the String branch and never returned as null.
    */
   public final String getTtsVoice() {
      String defaultValue = "nova";
      String result;
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.ttsVoiceKey)) {
         KClass type = Reflection.getOrCreateKotlinClass(String.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            // The first branch matches for String. Its default of "nova" agrees with the
            // absent-key value.
            result = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.ttsVoiceKey, "nova");
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            double parsed = 0.0D;

            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.ttsVoiceKey, "nova");
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = (String)(Object)parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.ttsVoiceKey, ((Boolean)(Object)defaultValue).booleanValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.ttsVoiceKey, ((Float)(Object)defaultValue).floatValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.ttsVoiceKey, ((Integer)(Object)defaultValue).intValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (String)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.ttsVoiceKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = "nova";
      }

      return result != null ? result : defaultValue;
   }

   /**
    * Temperature is kept as text because SharedPreferences has no double getter. The Double class
    * matches the double branch, which reads the string and parses it. Example: after
    * setChatTemp(0.7) the store holds "0.7" and this returns 0.7. With no key it returns 0.5.
    */
   public final double getChatTemp() {
      Double defaultValue = 0.5D;
      Double result;
      if (((SharedPreferences)this.lazyPrefs.getValue()).contains(this.chatTempKey)) {
         KClass type = Reflection.getOrCreateKotlinClass(Double.class);
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
            result = (Double)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getString(this.chatTempKey, (String)(Object)defaultValue);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
            // parsed starts at 0.0 and keeps that value if parsing fails.
            double parsed = 0.0D;

            // Unparseable text such as "warm" throws NumberFormatException, which is swallowed, so
            // such an entry reads as 0.0 rather than the 0.5 default.
            try {
               String text = ((SharedPreferences)this.lazyPrefs.getValue()).getString(this.chatTempKey, String.valueOf(defaultValue));
               // A null string is parsed as "0.0", which also gives 0.0 rather than 0.5.
               parsed = Double.parseDouble(text == null ? "0.0" : text);
            } catch (NumberFormatException ignored) {
            }

            result = parsed;
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            result = (Double)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getBoolean(this.chatTempKey, ((Boolean)(Object)defaultValue).booleanValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            result = (Double)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getFloat(this.chatTempKey, ((Float)(Object)defaultValue).floatValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            result = (Double)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getInt(this.chatTempKey, ((Integer)(Object)defaultValue).intValue());
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            result = (Double)(Object)((SharedPreferences)this.lazyPrefs.getValue()).getLong(this.chatTempKey, ((Long)(Object)defaultValue).longValue());
         } else {
            result = null;
         }
      } else {
         result = defaultValue;
      }

      // Only a null result reaches this 0.5 fallback; a parse failure has already produced 0.0.
      return result != null ? result : 0.5D;
   }

   /**
    * Writes the flag under enableBiometricsKey. The type chain mirrors the reader's, so the
    * putBoolean branch stores it, and isBiometricsEnabled reads it back with getBoolean.
    */
   public final void setBiometricsEnabled(boolean enabled) {
      Boolean boxed = enabled;
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      // Throws if the lazy value is null, before any editor is opened, so nothing is staged in
      // that case.
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         editor.putString(this.enableBiometricsKey, (String)(Object)boxed);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         editor.putString(this.enableBiometricsKey, String.valueOf(boxed));
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            key = this.enableBiometricsKey;
            // The primitive argument is written directly, without unboxing the local copy.
            editor.putBoolean(key, enabled);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            key = this.enableBiometricsKey;
            editor.putFloat(key, (Float)(Object)boxed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            key = this.enableBiometricsKey;
            editor.putInt(key, (Integer)(Object)boxed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            key = this.enableBiometricsKey;
            editor.putLong(key, (Long)(Object)boxed);
         }
      }

      // apply updates the in-memory store at once and writes to disk in the background. A getter
      // called right after sees the new value, but a process that dies before the write finishes
      // can lose it.
      editor.apply();
   }

   /**
    * Stores the mode with putInt through the int branch, matching getNightMode's getInt read. Any
    * int is accepted; there is no range check.
    */
   public final void setNightMode(int mode) {
      Integer boxed = mode;
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         editor.putString(this.nightModeKey, (String)(Object)boxed);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         editor.putString(this.nightModeKey, String.valueOf(boxed));
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            editor.putBoolean(this.nightModeKey, (Boolean)(Object)boxed);
         } else {
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
               key = this.nightModeKey;
               editor.putFloat(key, (Float)(Object)boxed);
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
               key = this.nightModeKey;
               // The primitive parameter is written here, so the value read back equals the
               // argument exactly.
               editor.putInt(key, mode);
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
               key = this.nightModeKey;
               editor.putLong(key, (Long)(Object)boxed);
            }

         }
      }

      // Nothing is stored until apply is called; the staged change is committed as one edit.
      editor.apply();
   }

   /**
    * Stores the counter as an int through the int branch. No bounds are checked, so a negative or
    * zero value is kept as given and returned unchanged by getRateAppCounter.
    */
   public final void setRateAppCounter(int counter) {
      Integer boxed = counter;
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         editor.putString(this.rateAppCounterKey, (String)(Object)boxed);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         editor.putString(this.rateAppCounterKey, String.valueOf(boxed));
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            editor.putBoolean(this.rateAppCounterKey, (Boolean)(Object)boxed);
         } else {
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
               key = this.rateAppCounterKey;
               editor.putFloat(key, (Float)(Object)boxed);
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
               key = this.rateAppCounterKey;
               // The write goes to the same key that getRateAppCounter reads with getInt.
               editor.putInt(key, counter);
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
               key = this.rateAppCounterKey;
               editor.putLong(key, (Long)(Object)boxed);
            }

         }
      }

      // Committed asynchronously, like the other setters.
      editor.apply();
   }

   /**
    * Stores the text under chatLengthKey through the first, String branch. Any string is accepted,
    * and getChatLength returns it verbatim.
    */
   public final void setChatLength(String length) {
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(String.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         // putString stores the text exactly as given, under the key getChatLength reads.
         editor.putString(this.chatLengthKey, length);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         editor.putString(this.chatLengthKey, length);
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            key = this.chatLengthKey;
            editor.putBoolean(key, (Boolean)(Object)length);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            key = this.chatLengthKey;
            editor.putFloat(key, (Float)(Object)length);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            key = this.chatLengthKey;
            editor.putInt(key, (Integer)(Object)length);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            key = this.chatLengthKey;
            editor.putLong(key, (Long)(Object)length);
         }

      }

      editor.apply();
   }

   /**
    * Stores the model name through the String branch. No validation is applied, so a name the rest
    * of the app does not recognise is still saved and returned by getModel.
    */
   public final void setModel(String model) {
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(String.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         // The text is stored under modelKey exactly as passed.
         editor.putString(this.modelKey, model);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         editor.putString(this.modelKey, model);
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            key = this.modelKey;
            editor.putBoolean(key, (Boolean)(Object)model);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            key = this.modelKey;
            editor.putFloat(key, (Float)(Object)model);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            key = this.modelKey;
            editor.putInt(key, (Integer)(Object)model);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            key = this.modelKey;
            editor.putLong(key, (Long)(Object)model);
         }

      }

      editor.apply();
   }

   /**
    * Stores the speed through putFloat. Example: setTtsSpeed(1.5f) makes getTtsSpeed return 1.5.
    * No range is enforced, so zero or negative speeds are stored too.
    */
   public final void setTtsSpeed(float speed) {
      Float boxed = speed;
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(Float.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         editor.putString(this.ttsSpeedKey, (String)(Object)boxed);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         editor.putString(this.ttsSpeedKey, String.valueOf(boxed));
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            key = this.ttsSpeedKey;
            editor.putBoolean(key, (Boolean)(Object)boxed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            key = this.ttsSpeedKey;
            // The primitive float is written directly, under the key getTtsSpeed reads with
            // getFloat.
            editor.putFloat(key, speed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            key = this.ttsSpeedKey;
            editor.putInt(key, (Integer)(Object)boxed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            key = this.ttsSpeedKey;
            editor.putLong(key, (Long)(Object)boxed);
         }

      }

      editor.apply();
   }

   /**
    * Stores the voice name through the String branch, under the key getTtsVoice reads, with no
    * check against a list of voices.
    */
   public final void setTtsVoice(String voice) {
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(String.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         editor.putString(this.ttsVoiceKey, voice);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         editor.putString(this.ttsVoiceKey, voice);
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            key = this.ttsVoiceKey;
            editor.putBoolean(key, (Boolean)(Object)voice);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            key = this.ttsVoiceKey;
            editor.putFloat(key, (Float)(Object)voice);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            key = this.ttsVoiceKey;
            editor.putInt(key, (Integer)(Object)voice);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            key = this.ttsVoiceKey;
            editor.putLong(key, (Long)(Object)voice);
         }

      }

      editor.apply();
   }

   /**
    * The Double class matches the double branch, so the value is written as decimal text.
    * getChatTemp later parses that text back.
    */
   public final void setChatTemp(double temperature) {
      Double boxed = temperature;
      SharedPreferences prefs = (SharedPreferences)this.lazyPrefs.getValue();
      Intrinsics.checkNotNullExpressionValue(prefs, "sp");
      SharedPreferences.Editor editor = prefs.edit();
      KClass type = Reflection.getOrCreateKotlinClass(Double.class);
      String key;
      if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
         editor.putString(this.chatTempKey, (String)(Object)boxed);
      } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(double.class))) {
         // String.valueOf turns 0.7 into "0.7", and Double.parseDouble in the getter recovers the
         // same double.
         editor.putString(this.chatTempKey, String.valueOf(boxed));
      } else {
         if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            key = this.chatTempKey;
            editor.putBoolean(key, (Boolean)(Object)boxed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            key = this.chatTempKey;
            editor.putFloat(key, (Float)(Object)boxed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            key = this.chatTempKey;
            editor.putInt(key, (Integer)(Object)boxed);
         } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
            key = this.chatTempKey;
            editor.putLong(key, (Long)(Object)boxed);
         }

      }

      // Completes the edit; the in-memory value is visible to getChatTemp immediately.
      editor.apply();
   }
}
