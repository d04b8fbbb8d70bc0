// Stand-in for Firebase Auth's ActionCodeEmailInfo: an action code's email info.
package com.google.firebase.auth;

public abstract class ActionCodeEmailInfo {
}
