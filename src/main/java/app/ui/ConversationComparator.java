package app.ui;

import java.util.Comparator;

import app.chat.FirestoreConversation;

/** Orders saved conversations newest first, by their date. */
public final class ConversationComparator implements Comparator<FirestoreConversation> {

    @Override
    public final int compare(FirestoreConversation first, FirestoreConversation second) {
        return Long.compare(second.date, first.date);
    }
}
