/*
 * Immutable value holding one chat exchange: a timestamp, a formatted date, image URLs, question
 * and answer text, two model labels and two display flags. Equality, hashing and the text form all
 * cover the same nine fields. Two items are therefore equal only when every field matches, with
 * imageURLs compared by list contents.
 */
package app.chat2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
public final class HistoryItem {
   /**
    * Also names the cached speech file. SpeakClickListener turns 42 into "42.mp3", and
    * StopClickListener passes the value to onRetryClick.
    */
   public final long timeInMillis;
   public final String dateNTime;
   public final ArrayList imageURLs;
   public final String question;
   public final String answer;
   public final String model;
   public final String modelNTemp;
   public final boolean showDeleteButton;
   public final boolean showView1;

   /**
    * Only dateNTime, model and modelNTemp are checked for null; imageURLs, question and answer are
    * stored as given.
    */
   public HistoryItem(long timeInMillis, String dateNTime, ArrayList imageURLs, String question, String answer, String model, String modelNTemp, boolean showDeleteButton, boolean showView1) {
      Intrinsics.checkNotNullParameter(dateNTime, "dateNTime");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(modelNTemp, "modelNTemp");
      this.timeInMillis = timeInMillis;
      this.dateNTime = dateNTime;
      this.imageURLs = imageURLs;
      this.question = question;
      this.answer = answer;
      this.model = model;
      this.modelNTemp = modelNTemp;
      this.showDeleteButton = showDeleteButton;
      this.showView1 = showView1;
   }

   @Override
   public final boolean equals(Object other) {
      // The reference test returns early before any field is compared.
      if (this == other) {
         return true;
      } else if (!(other instanceof HistoryItem)) {
         return false;
      } else {
         HistoryItem item = (HistoryItem)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (this.timeInMillis != item.timeInMillis) {
            return false;
         } else if (!Intrinsics.areEqual(this.dateNTime, item.dateNTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imageURLs, item.imageURLs)) {
            return false;
         } else if (!Intrinsics.areEqual(this.question, item.question)) {
            return false;
         } else if (!Intrinsics.areEqual(this.answer, item.answer)) {
            return false;
         } else if (!Intrinsics.areEqual(this.model, item.model)) {
            return false;
         } else if (!Intrinsics.areEqual(this.modelNTemp, item.modelNTemp)) {
            return false;
         } else if (this.showDeleteButton != item.showDeleteButton) {
            return false;
         } else {
            return this.showView1 == item.showView1;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds each field in declaration order with multiplier 31, the same fields equals compares,
      // so equal items give equal hashes.
      int result = (Long.hashCode(this.timeInMillis) * 31 + Objects.hashCode(this.dateNTime)) * 31;
      result = (((((this.imageURLs.hashCode()
            + result) * 31 + Objects.hashCode(this.question)) * 31 + Objects.hashCode(this.answer)) * 31 + Objects.hashCode(this.model)) * 31 + Objects.hashCode(this.modelNTemp)) * 31;
      // Each flag adds 1 when true and 0 when false. For example, showDeleteButton true and
      // showView1 false give (result + 1) * 31 + 0.
      result = (result + (this.showDeleteButton ? 1 : 0)) * 31;
      return result + (this.showView1 ? 1 : 0);
   }

   @Override
   public final String toString() {
      // The text form is prefixed DataCls rather than the class name, which matters when searching
      // logs.
      return "DataCls(timeInMillis=" + this.timeInMillis + ", dateNTime=" + this.dateNTime + ", imageURLs=" + this.imageURLs + ", question=" + this.question + ", answer=" + this.answer + ", model=" + this.model + ", modelNTemp=" + this.modelNTemp + ", showDeleteButton=" + this.showDeleteButton + ", showView1=" + this.showView1 + ")";
   }
}
