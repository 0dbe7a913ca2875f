/*
 * Idle upload state as one shared instance, which a failed upload emits.
 */
package app.chat4;

public final class UploadIdle extends UploadState {

    public static final UploadIdle INSTANCE = new UploadIdle();
}
