/*
 * Success listener whose behaviour is picked by opcode. Opcodes 0 to 10 only cast the result, to
 * ReviewInfo for opcode 8 and to Void otherwise, and keep nothing. A result of another type
 * therefore throws ClassCastException. Any other opcode releases the result as a Releasable.
 * CompletionListener uses opcode 9 and deleteImages uses opcode 10.
 */
package app.chat4;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessListener implements OnSuccessListener {

    public final int opcode;

    public SuccessListener(int opcode) {
        this.opcode = opcode;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.opcode) {
            case 0: {
                // Casting null to Void succeeds, so tasks that complete with no result pass
                // through here.
                Void unused = (Void) obj;
                break;
            }
            case 1: {
                Void unused = (Void) obj;
                break;
            }
            case 2: {
                Void unused = (Void) obj;
                break;
            }
            case 3: {
                Void unused = (Void) obj;
                break;
            }
            case 4: {
                Void unused = (Void) obj;
                break;
            }
            case 5: {
                Void unused = (Void) obj;
                break;
            }
            case 6: {
                Void unused = (Void) obj;
                break;
            }
            case 7: {
                Void unused = (Void) obj;
                break;
            }
            case 8: {
                com.google.android.play.core.review.ReviewInfo reviewInfo = (com.google.android.play.core.review.ReviewInfo) obj;
                break;
            }
            case 9: {
                Void unused = (Void) obj;
                break;
            }
            case 10: {
                Void unused = (Void) obj;
                break;
            }
            // For example, opcode 11 needs a result that implements Releasable, or the cast
            // throws.
            default:
                ((com.google.android.gms.common.api.Releasable) obj).release();
                return;
        }
    }
}
