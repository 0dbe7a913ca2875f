// Stands in for the shrunk build's name of Firebase Auth's FirebaseUser (M2.m_2); every user the
// Firebase Auth stand-in hands out is one.
package M2;

import com.google.firebase.auth.FirebaseUser;

public abstract class m_2 extends FirebaseUser {
}
