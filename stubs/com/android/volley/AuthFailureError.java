// Stand-in for Volley's AuthFailureError (com.android.volley.AuthFailureError): the server answered
// 401 or 403.
package com.android.volley;

public class AuthFailureError extends VolleyError {
}
