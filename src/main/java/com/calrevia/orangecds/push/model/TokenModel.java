/*
 * Plain holder that pairs a push token string with its Target; the managers' getToken2 methods
 * fill both fields.
 */
package com.calrevia.orangecds.push.model;

import com.calrevia.orangecds.push.utils.Target;

public class TokenModel {

    private String token;
    private Target target;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

}
