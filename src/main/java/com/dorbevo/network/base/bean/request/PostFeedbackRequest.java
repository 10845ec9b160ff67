/*
 * Collects a feedback entry, made of type and product ids plus email, content and image strings,
 * into a body. Values pass through unchanged, so null or empty strings stay as given.
 */
package com.dorbevo.network.base.bean.request;

public class PostFeedbackRequest {
    public Body body = new Body();

    public PostFeedbackRequest(int type_id, int product_id, String email, String content, String image) {
        body.type_id = type_id;
        body.product_id = product_id;
        body.email = email;
        body.content = content;
        body.image = image;
    }

    public class Body {
        public int type_id;
        public int product_id;
        public String email;
        public String content;
        public String image;
    }
}
