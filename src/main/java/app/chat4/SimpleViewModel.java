/*
 * View model with no fields or behaviour beyond those of ViewModel.
 */
package app.chat4;

import androidx.lifecycle.ViewModel;

public final class SimpleViewModel extends ViewModel {
}
