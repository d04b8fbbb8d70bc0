// Stand-in for Firebase Auth's type for an action code's second-factor info.
package com.google.firebase.auth;

public abstract class ActionCodeMultiFactorInfo {
}
