// Stands in for the shrunk build's name of Firebase Auth's FirebaseUser implementation (N2.e_2):
// field b is its user info, whose a is the uid, c the display name and e the email.
package N2;

public final class e_2 extends M2.m_2 {
    public final Info b;

    public e_2(String uid, String displayName, String email) {
        this.b = new Info(uid, displayName, email);
    }

    public static final class Info {
        public final String a;
        public final String c;
        public final String e;

        Info(String uid, String displayName, String email) {
            this.a = uid;
            this.c = displayName;
            this.e = email;
        }
    }

    @Override
    public String getUid() {
        return b.a;
    }

    @Override
    public String getEmail() {
        return b.e;
    }

    @Override
    public String getDisplayName() {
        return b.c;
    }
}
