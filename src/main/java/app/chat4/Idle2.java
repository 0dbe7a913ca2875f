package app.chat4;

/**
 * Stateless UploadState. Use the shared INSTANCE.
 */
public final class Idle2 extends UploadState {

    public static final Idle2 INSTANCE = new Idle2();
}
