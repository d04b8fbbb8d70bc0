// Stand-in for Volley's ParseError (u1.m_2): the answer could not be read.
package u1;

import com.android.volley.VolleyError;

public class m_2 extends VolleyError {
    public m_2(Throwable cause) {
        super(cause);
    }
}
