package app.auth.bridge;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.MfaEnrollment;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts provider user records to public user info. Entries with an empty phone number are
 * dropped.
 */
public final class UserInfoConverter {
    public static MultiFactorInfo toUserInfo(MfaEnrollment userInfo) {
        if (userInfo == null) {
            return null;
        }

        // The phone number must be non-empty; otherwise the result is null, not an exception.
        PhoneMultiFactorInfo info = !TextUtils.isEmpty(userInfo.getPhoneNumber())
                ? new PhoneMultiFactorInfo(
                    userInfo.getMfaEnrollmentId(),
                    userInfo.getDisplayName(),
                    userInfo.getEnrolledAtMillis(),
                    Preconditions.checkNotEmpty(userInfo.getPhoneNumber()))
                : null;
        return info;
    }

    public static List<MultiFactorInfo> toUserInfoList(List<MfaEnrollment> userInfos) {
        // Null and empty input both return a new empty list, never null.
        if (userInfos == null || userInfos.isEmpty()) {
            return new ArrayList<>();
        }

        List<MultiFactorInfo> userInfoList = new ArrayList<>();
        for (MfaEnrollment userInfo : userInfos) {
            MultiFactorInfo converted = toUserInfo(userInfo);
            // Skips entries that toUserInfo rejected, so the output can be shorter than the input.
            if (converted != null) {
                userInfoList.add(converted);
            }
        }

        return userInfoList;
    }
}
