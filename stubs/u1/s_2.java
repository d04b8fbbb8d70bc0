// Stand-in for Volley's ServerError (u1.s_2): the server answered with an error status.
package u1;

import com.android.volley.VolleyError;

public class s_2 extends VolleyError {
}
