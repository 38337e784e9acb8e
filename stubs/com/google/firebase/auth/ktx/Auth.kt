// Stand-in for Firebase Auth's Kotlin extension (see FirebaseAuth.kt).
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

private val firebaseAuth = FirebaseAuth()

val Firebase.auth: FirebaseAuth get() = firebaseAuth
