// Stand-in for Volley's ParseError (com.android.volley.ParseError): the answer could not be read.
package com.android.volley;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
