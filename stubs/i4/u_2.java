// Stand-in for the shrunk build's name of Firebase Auth (com.google.firebase.auth.FirebaseAuth) as the
// app's click handlers read it: k() = getInstance(), whose f is the current user (M2.m_2, null when
// nobody is signed in) and d() = signOut(). Both hand on to the FirebaseAuth stand-in.
package i4;

import com.google.firebase.auth.FirebaseAuth;

public final class u_2 {
    public final M2.m_2 f;

    private u_2(M2.m_2 currentUser) {
        this.f = currentUser;
    }

    public static u_2 k() {
        return new u_2((M2.m_2) FirebaseAuth.getInstance().getCurrentUser());
    }

    public void d() {
        FirebaseAuth.getInstance().signOut();
    }
}
