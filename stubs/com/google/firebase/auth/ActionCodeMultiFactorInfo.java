// Stand-in for Firebase Auth's ActionCodeMultiFactorInfo: an action code's second-factor info.
package com.google.firebase.auth;

public abstract class ActionCodeMultiFactorInfo {
}
