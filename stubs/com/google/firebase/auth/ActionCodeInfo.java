// Stand-in for Firebase Auth's ActionCodeInfo: an action code's info.
package com.google.firebase.auth;

public abstract class ActionCodeInfo {
}
