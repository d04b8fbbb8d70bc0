// Stand-in for Volley's AuthFailureError (u1.a_2): the server answered 401 or 403.
package u1;

import com.android.volley.VolleyError;

public class a_2 extends VolleyError {
}
