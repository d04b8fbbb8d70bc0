// Stand-in for Glide (com.bumptech.glide.request.RequestOptions).
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
    /**
     * Empty options; Glide's also turns off transformations.
     */
    public static RequestOptions noTransformation() {
        return new RequestOptions();
    }
}
