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
        // Parts with a new email take it before the email. The result of this read is discarded.
        if (parts.hasNewEmail()) {
            parts.getNewEmail();
        } else {
            parts.getEmail();
        }
        parts.getEmail();
        // Without an operation type there is nothing more to read.
        if (!parts.hasOperationType()) {
            return;
        }
        // Any operation name not listed here maps to ERROR.
        switch (parts.getOperationType()) {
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
        } else if (parts.hasSecondFactor()) {
            credential = new ProviderCredential(
                    parts.getEmail(),
                    UserInfoConverter.toUserInfo(parts.getSecondFactor())
            );
        } else if (parts.hasNewEmail()) {
            credential = new EmailCredential(
                    parts.getNewEmail(),
                    parts.getEmail());
        } else if (parts.hasEmail()) {
            credential = new TokenCredential(
                    parts.getEmail());
        }
    }
}
