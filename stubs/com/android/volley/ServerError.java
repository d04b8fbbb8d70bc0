// Stand-in for Volley's ServerError (com.android.volley.ServerError): the server answered with an
// error status.
package com.android.volley;

public class ServerError extends VolleyError {
}
