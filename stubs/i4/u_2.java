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

    // The grab-bag's coroutine-context helpers (CallContextElement): u = Element.minusKey, j = Element.get,
    // y = Element.plus, as kotlin.coroutines.CoroutineContext.Element's default implementations.
    public static kotlin.coroutines.CoroutineContext u(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static kotlin.coroutines.CoroutineContext.Element j(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext.Key key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static kotlin.coroutines.CoroutineContext y(kotlin.coroutines.CoroutineContext.Element element, kotlin.coroutines.CoroutineContext context) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(element, context);
    }
}
