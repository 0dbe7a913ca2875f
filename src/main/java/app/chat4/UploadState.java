package app.chat4;

/**
 * State of the chat-image upload: Idle2, Progress (percent) or ImagesLoaded (URLs and UUIDs).
 */
public abstract class UploadState {
}
