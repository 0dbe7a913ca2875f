package app.chat4;

/**
 * State of the chat-image upload: UploadIdle, Progress (percent) or ImagesLoaded (URLs and UUIDs).
 */
public abstract class UploadState {
}
