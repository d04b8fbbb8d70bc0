package app.auth.bridge;

import com.google.android.gms.internal.firebase_auth_api.ActionCodeResponse;

/**
 * Reads the operation type from the parts. For types that carry a credential, it builds the
 * matching credential from the parts.
 */
public final class ActionCodeParser {
    /** The operation type, or null when the parts carry none. */
    public String requestType;
    /** The credential built for the operation, or null when it carries none. */
    public Object credential;

    public ActionCodeParser(ActionCodeResponse parts) {
        // Email-style parts take s0 before r0. The result of this read is discarded.
        if (parts.w0()) {
            parts.s0();
        } else {
            parts.r0();
        }
        parts.r0();
        // Without an operation type there is nothing more to read.
        if (!parts.x0()) {
            return;
        }
        // Any operation name not listed here maps to ERROR.
        switch (parts.t0()) {
            case "EMAIL_SIGNIN":
                requestType = "EMAIL_SIGNIN";
                break;
            case "PASSWORD_RESET":
                requestType = "PASSWORD_RESET";
                break;
            case "RECOVER_EMAIL":
                requestType = "RECOVER_EMAIL";
                break;
            case "REVERT_SECOND_FACTOR_ADDITION":
                requestType = "REVERT_SECOND_FACTOR_ADDITION";
                break;
            case "VERIFY_AND_CHANGE_EMAIL":
                requestType = "VERIFY_AND_CHANGE_EMAIL";
                break;
            case "VERIFY_EMAIL":
                requestType = "VERIFY_EMAIL";
                break;
            default:
                requestType = "ERROR";
                break;
        }
        if (requestType.equals("EMAIL_SIGNIN") || requestType.equals("ERROR")) {
            // Sign-in links and unknown operations carry no credential.
        } else if (parts.v0()) {
            credential = new ProviderCredential(
                    parts.r0(),
                    UserInfoConverter.toUserInfo(parts.q0())
            );
        } else if (parts.w0()) {
            credential = new EmailCredential(
                    parts.s0(),
                    parts.r0());
        } else if (parts.u0()) {
            credential = new TokenCredential(
                    parts.r0());
        }
    }
}
