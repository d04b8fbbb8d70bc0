// Stand-in for Volley's NetworkError / NoConnectionError (u1.j_2): the server could not be reached.
package u1;

import com.android.volley.VolleyError;

public class j_2 extends VolleyError {
    public j_2(Throwable cause) {
        super(cause);
    }
}
