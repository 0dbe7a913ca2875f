// Stands in for the shrunk build's name of Firebase Auth's FirebaseUser as the chat screen reads it
// (AppSession.getAuth().currentUser); each one is an app.userinfo.AuthUser.
package app.user;

public abstract class SessionHolder {
}
