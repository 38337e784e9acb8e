// Stand-in for Firebase Auth (not served here; a sign-in service): a plain object the app signs out of.
package com.google.firebase.auth

class FirebaseAuth {
    fun signOut() {}
}
