package app.chat4

import com.google.firebase.auth.FirebaseUser

/** Outcome of a sign-in: a message when it failed, else the signed-in user. */
data class SignInResult(val message: String? = null, val user: FirebaseUser? = null)
