// Stand-in for Volley (com.android.volley.TimeoutError): no answer within the timeout.
package com.android.volley;

public class TimeoutError extends VolleyError {
}
