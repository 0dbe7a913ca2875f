// Stands in for the shrunk build's name of Firebase Auth's FirebaseUser implementation (app.userinfo.AuthUser):
// userInfo is its user info, whose uid is FirebaseUser.getUid().
package app.userinfo;

import com.google.firebase.auth.FirebaseUser;

import app.user.SessionHolder;

public final class AuthUser extends SessionHolder {
    public final UserInfo userInfo;

    public AuthUser(FirebaseUser user) {
        this.userInfo = new UserInfo(user.getUid());
    }

    public static final class UserInfo {
        public final String uid;

        UserInfo(String uid) {
            this.uid = uid;
        }
    }
}
